/*
 * Holds OperationFailedException, the checked exception that Customizable.setParameterValue
 * declares.
 */
package mechanics.editor;

/** An editing operation. */
public class Operation{
	public static class OperationFailedException extends Exception{
		private static final long serialVersionUID=1L;
		public OperationFailedException(String message){super(message);}
	}
}
