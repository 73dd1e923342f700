package game;

import game.environment.World;

import mechanics.editor.StartResettable;

/** Switches between editing and play. */
public class WorldEditor{
	public static WorldEditor me=new WorldEditor();
	private boolean editing;
	
	public boolean isEditingEnabled(){return editing;}
	/** Editing resets every StartResettable; play starts them again. */
	public void toggle(){
		editing=!editing;
		for(StartResettable s:World.me.all(StartResettable.class))
			if(editing)s.reset();
			else s.start();
	}
}
