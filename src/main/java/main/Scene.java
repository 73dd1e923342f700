package main;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import game.Camera;
import game.EffectDepthUnmasker;
import game.Overlay;
import game.WorldEditor;
import game.environment.World;

import io.IOH;
import io.IOHEvent;
import io.IOHListener;

import java.awt.event.KeyEvent;

/** The world's state: steps the entities (the camera among them) and the overlay, draws the world from Camera.me. */
public class Scene implements GameState{
	/** The fraction of a step elapsed at render time. */
	public static float interp;
	public static Scene me=new Scene();
	private final GLU glu=new GLU();
	
	private Scene(){
		IOH.addListener(new IOHListener(){
			public void handle(IOHEvent e){
				if(IOH.controls.pause.matches(e)||e.eventType==0&&e.code==KeyEvent.VK_ESCAPE){
					Main.menuMan.showMenu(Main.menuMan.createRootMenu(),false);
					Main.setState(Main.menuMan);
				}
				else if(e.eventType==0&&e.code==KeyEvent.VK_F1)WorldEditor.me.toggle();
			}
			public GameState getAffiliation(){return Scene.me;}
		});
	}
	public void step(){
		World.me.step();
		Overlay.me.step();
	}
	/** The world in 3D (Z up), the lines over it, then the overlay in 2D. */
	public void render(GL2 gl){
		int[] v=new int[4];
		gl.glGetIntegerv(GL2.GL_VIEWPORT,v,0);
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		glu.gluPerspective(60,v[2]/(double)Math.max(1,v[3]),1,4000);
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glLoadIdentity();
		Camera.me.apply();
		gl.glLightfv(GL2.GL_LIGHT0,GL2.GL_POSITION,new float[]{.3f,.5f,1,0},0);
		gl.glEnable(GL2.GL_DEPTH_TEST);
		gl.glEnable(GL2.GL_LIGHTING);
		gl.glEnable(GL2.GL_LIGHT0);
		gl.glEnable(GL2.GL_COLOR_MATERIAL);
		gl.glEnable(GL2.GL_CULL_FACE);
		World.me.render(gl);
		gl.glDisable(GL2.GL_LIGHTING);
		gl.glDisable(GL2.GL_CULL_FACE);
		EffectDepthUnmasker.me.render(gl);
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrtho(0,640,360,0,-1,1);
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glLoadIdentity();
		Overlay.me.render(gl);
	}
}
