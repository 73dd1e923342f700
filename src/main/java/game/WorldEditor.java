package game;

/** STUB: signatures only. */
public class WorldEditor{
	public static WorldEditor me=new WorldEditor();
	public boolean isEditingEnabled(){return false;}
}
