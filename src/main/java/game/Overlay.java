package game;

/** STUB: signatures only. */
public class Overlay{
	public static Overlay me=new Overlay();
	public void autosaved(String name,boolean upToDate){}
}
