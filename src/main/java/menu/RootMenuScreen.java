/*
 * Builds the root menu and brings back the highlight on the row last pressed. Escape returns to a
 * running game, or plays the invalid sound when no game is running. Over the buttons it draws the
 * blob and star sticker counts.
 */
package menu;

import com.jogamp.opengl.GL2;

import game.Root;

import java.util.ArrayList;

import main.Main;
import main.Scene;

import mechanics.Episode;

/** The root menu: Resume while a game runs, a button per episode, Options, Quit. */
public class RootMenuScreen extends FixedNavigationScreen{
	private ArrayList<Selectable<ButtonInfo>> allButtons=new ArrayList<Selectable<ButtonInfo>>();
	
	public RootMenuScreen(MenuMan menuMan){
		super(menuMan,text(RootMenuScreen.class,"Title","Pony Platformer"));
		// Resume exists only while a game runs, so the later rows shift by one; highlightPreferred
		// clamps a preferred row that no longer exists.
		if(Root.isRunning())button(text("Resume","Resume"),mouse->Main.setState(Scene.me));
		for(Episode e:Main.episodes)button(e.title,mouse->Root.startGame(e.createSaveState()));
		button(text("Options","Options"),mouse->menuMan.showMenu(new OptionsScreen(menuMan),mouse));
		button(text("Quit","Quit"),mouse->Main.quit());
		// Puts the highlight back on the last pressed row, which setPreferredY records in
		// FixedNavigationScreen.button.
		highlightPreferred();
	}
	
	@Override
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return allButtons;}
	
	@Override
	public void render(GL2 gl,float swingAlpha){
		super.render(gl,swingAlpha);
		drawBlobCount(gl,menuMan,8);
		drawStarStickerCount(gl,8);
	}
	
	/** Resumes a running game. */
	@Override
	protected void escape(boolean mouse){
		if(Root.isRunning()){
			MenuMan.playBack();
			Main.setState(Scene.me);
		}else MenuMan.playInvalid();
	}
}
