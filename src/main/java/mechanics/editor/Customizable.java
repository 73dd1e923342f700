package mechanics.editor;

/** An object whose parameters can be set by name. */
public interface Customizable{
	public void setParameterValue(Enum<?> propertyName,Object value) throws Operation.OperationFailedException;
	public Object getParameterValue(Enum<?> propertyName);
	public Enum<?>[] getParameterNames();
	public boolean isParameterEnabled(Enum<?> propertyName);
}
