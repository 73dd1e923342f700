/*
 * Lays out and draws a menu screen whose buttons form one vertical column under a centred title.
 * Subclasses own the list returned by getAllButtons and fill it by calling button in order. Each
 * call links the new button to the previous one as up/down neighbours and re-spaces every row so
 * the column fits. A completed press records the button's row as the preferred y, then runs its
 * action, or escapes when the action is null. render draws boxes and icons first, then the title,
 * then the labels, all faded by swingAlpha.
 */
package menu;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.texture.Texture;

import graphics.BlendMode;
import graphics.GFX;
import graphics.GLTextRenderer;

import io.IOH;

import java.util.ArrayList;

import util.Compass;

/** A title over a vertical list of buttons; a pressed button's row is remembered with setPreferredY. */
public abstract class FixedNavigationScreen extends MenuScreen<Configurable>{
	public final String title;
	
	public FixedNavigationScreen(MenuMan menuMan,String title){
		super(menuMan);
		this.title=title;
	}
	
	protected abstract ArrayList<Selectable<ButtonInfo>> getAllButtons();
	
	/** Adds a row below the others; a null action escapes. */
	protected Selectable<ButtonInfo> button(String text,MenuAction action,Texture... icons){
		ArrayList<Selectable<ButtonInfo>> all=getAllButtons();
		// The new button's row index, captured by its release handler so a press records that row
		// with setPreferredY.
		final int row=all.size();
		Selectable<ButtonInfo> b=new Selectable<ButtonInfo>(this,new ButtonInfo(text,action,icons)){
			public boolean primaryRelease(boolean mouse,boolean ok){
				if(ok){
					setPreferredY(row);
					if(info.action==null)escape(mouse);
					else info.action.run(mouse);
				}
				return ok;
			}
		};
		// Only adjacent rows are linked, so the first button has no up neighbour, the last has no
		// down neighbour, and nothing wraps.
		if(row>0){
			b.up=all.get(row-1);
			all.get(row-1).down=b;
		}
		all.add(b);
		// Rows get closer as the list grows. For example, 1 to 7 rows get 36 px (270/7 is 38), and
		// 10 rows get 27 px, so the last box ends at 80+9*27+23=346, inside the 360 px menu
		// height.
		int h=Math.min(36,270/all.size());
		// Every row is placed again because the pitch depends on the current count; each box is 4
		// px shorter than the pitch, which leaves a gap.
		for(int i=0;i<all.size();i++){
			Selectable<ButtonInfo> s=all.get(i);
			s.x=140;
			s.y=80+i*h;
			s.width=360;
			s.height=h-4;
		}
		return b;
	}
	
	/** The row of the preferred y, or the last row. */
	protected void highlightPreferred(){
		// Clamping sends a preferred row past the end of the current list to the last button.
		highlight=getAllButtons().get(Math.min(getPreferredY(),getAllButtons().size()-1));
	}
	
	/** A field name as words: moveLeft is Move Left. */
	static String label(String name){
		// The name must be non-empty. Every capital gets a space in front, and the first letter is
		// raised.
		return Character.toUpperCase(name.charAt(0))+name.substring(1).replaceAll("([A-Z])"," $1");
	}
	
	public void render(GL2 gl,float swingAlpha){
		ArrayList<Selectable<ButtonInfo>> all=getAllButtons();
		BlendMode.NORMAL.set();
		for(Selectable<ButtonInfo> b:all){
			// Highlighted rows are 0.45 grey, or 0.3 while being pressed, and other rows are 0.15;
			// blue is always 0.1 higher.
			float l=b==highlight?(isPressing(b)?0.3f:0.45f):0.15f;
			gl.glColor4f(l,l,l+0.1f,0.85f*swingAlpha);
			GFX.drawRectangle(b.x,b.y,b.x+b.width,b.y+b.height);
			gl.glColor4f(1,1,1,swingAlpha);
			for(int i=0;i<b.info.icons.length;i++)
				GFX.drawTexture(b.info.icons[i],b.x+4+i*b.height,b.y+2,b.height-4,b.height-4);
		}
		GLTextRenderer f=GFX.gfx.dueDate96;
		f.setColor(1,1,1,swingAlpha);
		f.begin();
		f.draw(title,320,12,Compass.NORTH,0.5f);
		f.end();
		f=GFX.gfx.kirsty48;
		f.begin();
		for(Selectable<ButtonInfo> b:all){
			if(b==highlight)f.setColor(1,0.9f,0.4f,swingAlpha);
			else f.setColor(1,1,1,swingAlpha);
			// The text starts after the icons and is vertically centred by the WEST anchor. Its
			// scale is capped at 0.5 and shrinks with the box: a 32 px box gives 0.5, a 23 px box
			// about 0.36.
			f.draw(b.info.text,b.x+8+b.info.icons.length*b.height,b.y+b.height/2f,Compass.WEST,Math.min(0.5f,b.height/64f));
		}
		f.end();
	}
	
	/** Goes back to the Options screen, as its sub-screens escape. */
	protected void backToOptions(boolean mouse){
		MenuMan.playBack();
		menuMan.showMenu(new OptionsScreen(menuMan),mouse);
	}
	
	public void putSelectables(ArrayList<Selectable<?>> buffer){buffer.addAll(getAllButtons());}
	
	/**
	 * Pairs with the IOH.addListener call in MenuMan.showMenu.
	 */
	public void destroy(){IOH.removeListener(this);}
}
