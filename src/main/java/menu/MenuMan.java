package menu;

import com.jogamp.opengl.GL2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import main.GameState;

/** STUB: signatures only. */
public class MenuMan implements GameState{
	public void showMenu(MenuScreen<?> screen,boolean mouse){}
	public MenuScreen<?> createRootMenu(){return null;}
	public static void playBack(){}
	public static void playInvalid(){}
	public static void playTraverse(){}
	public boolean mouseHighlight(int x,int y,ArrayList<Selectable<?>> selectables){return false;}
	public long getCurrentStep(){return 0;}
	public Rectangle getViewport(){return new Rectangle(0,0,640,360);}
	public Point menuToWindowSpace(int x,int y){return new Point(x,y);}
	public void step(){}
	public void render(GL2 gl){}
}
