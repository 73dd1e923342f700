package menu;

import com.jogamp.opengl.util.texture.Texture;

import menu.MenuScreen.MenuAction;

/** A button's text, action (null: escape) and icons. */
public class ButtonInfo{
	public String text;
	public final MenuAction action;
	public final Texture[] icons;
	
	public ButtonInfo(String text,MenuAction action,Texture[] icons){this.text=text;this.action=action;this.icons=icons;}
}
