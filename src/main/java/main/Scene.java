package main;

import com.jogamp.opengl.GL2;

/** STUB: signatures only. The world's state. */
public class Scene implements GameState{
	/** The fraction of a step elapsed at render time. */
	public static float interp;
	public static Scene me;
	public void step(){}
	public void render(GL2 gl){}
}
