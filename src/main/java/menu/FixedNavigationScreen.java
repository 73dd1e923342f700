package menu;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.texture.Texture;

import java.util.ArrayList;

/** STUB: signatures only. */
public abstract class FixedNavigationScreen extends MenuScreen<Configurable>{
	public FixedNavigationScreen(MenuMan menuMan,String title){super(menuMan);}
	protected abstract ArrayList<Selectable<ButtonInfo>> getAllButtons();
	protected Selectable<ButtonInfo> button(String text,MenuAction action,Texture... icons){return null;}
	public void render(GL2 gl,float swingAlpha){}
	public void putSelectables(ArrayList<Selectable<?>> buffer){}
	public void destroy(){}
}
