/*
 * Loads any saved graphics and audio settings and the episodes, checks the pony names, then puts a
 * GL2 canvas in an AWT frame and starts an Animator that calls display repeatedly. display runs a
 * fixed-rate loop. Accumulated lag pays for whole steps of 1/60 s, each preceded by input
 * dispatch, and the active state is then rendered with the leftover fraction in Scene.interp. The
 * active state lives in the static field state. The menu manager becomes the first state when GL
 * first initializes.
 */
package main;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLCanvas;
import com.jogamp.opengl.util.Animator;

import graphics.GFX;

import io.IOH;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import mechanics.Episode;
import mechanics.MouseFading;
import mechanics.PonyData;
import mechanics.localization.Language;

import menu.MenuMan;

import owg.shallowserializer.ShallowSerializer;

import settings.AudioSettings;
import settings.GraphicsSettings;

import util.OwgEnum;

/** The start: opens the window and runs the fixed step loop from the canvas' display(). */
public class Main{
	/** langs[0] is the JVM's default locale language, sourceLangs[0] English. */
	public static Language[] langs={new Language(Locale.getDefault().getLanguage())},sourceLangs={new Language("en")};
	/** Defaults until main() loads settings/<name>.txt. */
	public static GraphicsSettings gfxSettings=new GraphicsSettings(),writableGFXSettings=new GraphicsSettings();
	public static AudioSettings audioSettings=new AudioSettings(),writableAudioSettings=new AudioSettings();
	public static MenuMan menuMan;
	public static GameState state;
	public static ArrayList<Episode> episodes=new ArrayList<>();
	public static Frame frame;
	/** The GLCanvas. */
	public static Component canvas;
	/**
	 * One step in nanoseconds: 1000000000/60 = 16666666 by integer division.
	 */
	static final long STEP=1000000000L/60;
	private static Animator animator;
	private static long last,lag;
	
	/** Makes s the active state: the loop steps and renders it, input goes to its listeners. */
	public static void setState(GameState s){state=s;}
	
	public static void main(String[] args){
		// Missing files leave the defaults in place; each present file is read once for the live
		// copy and once for the writable copy.
		File g=new File("settings/Graphics.txt"),a=new File("settings/Audio.txt");
		if(g.exists()){
			gfxSettings=new ShallowSerializer<>(GraphicsSettings.class).read(g);
			writableGFXSettings=new ShallowSerializer<>(GraphicsSettings.class).read(g);
		}
		if(a.exists()){
			audioSettings=new ShallowSerializer<>(AudioSettings.class).read(a);
			writableAudioSettings=new ShallowSerializer<>(AudioSettings.class).read(a);
		}
		episodes=Episode.loadEpisodes();
		for(PonyData p:OwgEnum.values(PonyData.class))p.validateNames();
		
		GLCanvas c=new GLCanvas(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
		c.setPreferredSize(new Dimension(1280,720));
		c.addGLEventListener(new GLEventListener(){
			public void init(GLAutoDrawable d){
				GFX.init(d.getGL().getGL2());
				// init can run again when the GL context is recreated, and this check keeps the
				// menu and state from being rebuilt.
				if(menuMan==null){
					menuMan=new MenuMan();
					menuMan.showMenu(menuMan.createRootMenu(),false);
					setState(menuMan);
				}
			}
			public void display(GLAutoDrawable d){
				GL2 gl=d.getGL().getGL2();
				GFX.gl=gl;
				long now=System.nanoTime();
				// The first frame (last==0) grants exactly one step. Later frames add the elapsed
				// time, capped at ten steps' worth, so a long stall runs at most ten steps.
				// Example: lag 5 ms plus 40 ms elapsed gives 45 ms, so two steps run and about
				// 11.67 ms remain.
				lag=last==0?STEP:Math.min(lag+now-last,STEP*10);
				last=now;
				for(;lag>=STEP;lag-=STEP){
					IOH.dispatch();
					state.step();
				}
				// The remaining lag as a fraction of a step, from 0 up to just under 1; in the
				// example above, about 0.7.
				Scene.interp=lag/(float)STEP;
				gl.glViewport(0,0,d.getSurfaceWidth(),d.getSurfaceHeight());
				gl.glClearColor(0,0,0,1);
				gl.glClear(GL.GL_COLOR_BUFFER_BIT|GL.GL_DEPTH_BUFFER_BIT);
				state.render(gl);
			}
			public void reshape(GLAutoDrawable d,int x,int y,int w,int h){}
			public void dispose(GLAutoDrawable d){}
		});
		IOH.init(canvas=c);
		MouseFading.component=c;
		frame=new Frame("Pony Platformer");
		frame.add(canvas);
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){quit();}
		});
		frame.pack();
		frame.setVisible(true);
		// Key events reach only the focused component, and IOH's key listener sits on the canvas.
		canvas.requestFocus();
		animator=new Animator(c);
		animator.start();
	}
	
	/** Stops the loop and exits the program. */
	public static void quit(){
		// Animator.stop waits for the animation thread to end, so a separate thread keeps it from
		// being called on that thread itself.
		new Thread(()->{
			if(animator!=null)animator.stop();
			System.exit(0);
		}).start();
	}
}
