package menu;

import audio.Audio;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

import io.IOH;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import main.GameState;
import main.Main;

/** The menus' state: steps and renders the current screen in a 640x360 menu space, letterboxed in the window. */
public class MenuMan implements GameState{
	private MenuScreen<?> screen;
	private long step,shownStep;
	
	/** Destroys the old screen; mouse warps the pointer to the new screen's highlight. */
	public void showMenu(MenuScreen<?> s,boolean mouse){
		if(screen!=null)screen.destroy();
		screen=s;
		shownStep=step;
		IOH.addListener(s);
		s.show();
		if(mouse)s.warpPointerToHighlight();
	}
	
	public MenuScreen<?> getScreen(){return screen;}
	
	public MenuScreen<?> createRootMenu(){return new RootMenuScreen(this);}
	
	public static void playBack(){Audio.play("m_back",null,0.75,null,2);}
	public static void playInvalid(){Audio.play("m_invalid",null,0.75,null,2);}
	public static void playTraverse(){Audio.play("m_traverse",null,0.75,null,2);}
	
	/** Highlights the selectable under x, y (window space); false when there is none. */
	public boolean mouseHighlight(int x,int y,ArrayList<Selectable<?>> selectables){
		Rectangle v=getViewport();
		float mx=(x-v.x)*640f/v.width,my=(y-v.y)*360f/v.height;
		for(Selectable<?> s:selectables)
			if(mx>=s.x()&&my>=s.y()&&mx<s.x()+s.width()&&my<s.y()+s.height()){
				s.highlight();
				return true;
			}
		return false;
	}
	
	public long getCurrentStep(){return step;}
	
	/** The 640x360 menu area in the window, as large as fits, centred. */
	public Rectangle getViewport(){
		int w=Main.canvas==null?640:Main.canvas.getWidth(),h=Main.canvas==null?360:Main.canvas.getHeight();
		int vw=Math.min(w,h*640/360),vh=vw*360/640;
		return new Rectangle((w-vw)/2,(h-vh)/2,vw,vh);
	}
	
	public Point menuToWindowSpace(int x,int y){
		Rectangle v=getViewport();
		return new Point(v.x+x*v.width/640,v.y+y*v.height/360);
	}
	
	public void step(){
		step++;
		if(screen!=null)screen.step();
	}
	
	public void render(GL2 gl){
		Rectangle v=getViewport();
		int h=Main.canvas==null?360:Main.canvas.getHeight();
		gl.glViewport(v.x,h-v.y-v.height,v.width,v.height);
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrtho(0,640,360,0,-1,1);
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL.GL_DEPTH_TEST);
		gl.glDisable(GL2.GL_LIGHTING);
		gl.glEnable(GL.GL_BLEND);
		if(screen!=null)screen.render(gl,Math.min(1,(step-shownStep)/15f));
	}
}
