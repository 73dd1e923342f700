package mechanics.editor;

/** Started when play begins, reset when editing begins. */
public interface StartResettable{
	public void start();
	public void reset();
}
