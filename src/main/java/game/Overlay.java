/*
 * Shows one message for SHOW_STEPS steps in the top right corner. A new message replaces the old
 * one and restarts the timer.
 */
package game;

import com.jogamp.opengl.GL2;

import graphics.GFX;
import graphics.GLTextRenderer;

import util.Compass;

/** Short notices over the game, in the 640x360 menu space. */
public class Overlay{
	public static Overlay me=new Overlay();
	protected static final int SHOW_STEPS=180;
	String text;
	int timer;
	
	public void autosaved(String name,boolean upToDate){show((upToDate?"Save up to date: ":"Autosaved: ")+name);}
	public void show(String message){
		text=message;
		timer=SHOW_STEPS;
	}
	public void step(){if(timer>0)timer--;}
	public void render(GL2 gl){
		if(timer<=0)return;
		GLTextRenderer r=GFX.gfx.polyglott32;
		// Alpha is timer/30 capped at 1, so the text fades over its last 30 steps: at 15 steps
		// left, alpha is .5.
		r.setColor(1,1,1,Math.min(1,timer/30f));
		r.begin();
		r.draw(text,628,348,Compass.SOUTHEAST,.75f);
		r.end();
	}
}
