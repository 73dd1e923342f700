package mechanics;

/** STUB: signatures only. Hides the pointer after non-mouse input; a mouse move shows it again. */
public class MouseFading{
	public static void otherEvent(){}
	public static void mouseEvent(){}
}
