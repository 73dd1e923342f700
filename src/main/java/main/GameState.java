package main;

import com.jogamp.opengl.GL2;

/** What the loop steps and renders: the menus or the scene. */
public interface GameState{
	public void step();
	public void render(GL2 gl);
}
