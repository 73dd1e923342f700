package game;

import game.environment.World;
import game.esoteric.Checkpoint;

import main.Main;
import main.Scene;

import mechanics.GlobalKeys;
import mechanics.SaveState;
import mechanics.editor.Linkable;
import mechanics.editor.StartResettable;

import util.V3D;

/** The running game. */
public class Root{
	private static SaveState game;
	private static Checkpoint current;
	
	public static boolean isRunning(){return game!=null;}
	/** Loads the map, creates the player, starts every StartResettable, goes to the checkpoint, sends initial messages, and makes Scene the active state. */
	public static void startGame(SaveState s){
		// The old world is dropped; its player hands back its models and wings.
		if(Player.me!=null)Player.me.destroy();
		new World().loadMap(s.map);
		game=s;
		new Camera(new V3D());
		new Player(s.player,new V3D());
		for(StartResettable r:World.me.all(StartResettable.class))r.start();
		gotoCheckpoint((Checkpoint)World.me.find(s.checkpoint),Checkpoint.T_NONE,null,s,true);
		for(Linkable l:World.me.all(Linkable.class))l.sendInitialMessage();
		Main.setState(Scene.me);
	}
	/** from is the save being loaded (its keys and counters come first), null in play. */
	public static void gotoCheckpoint(Checkpoint c,int eventType,String message,SaveState from,boolean teleport){
		current=c;
		if(from!=null)GlobalKeys.load(from.getKeysState());
		String map=World.me.currentMap.name.replace('/','.');
		for(String k:c.getKeys())GlobalKeys.addKey(k.replace("<map>",map));
		String[] n=c.getCounterNames();
		for(int i=0;i<n.length;i++)GlobalKeys.setCounter(n[i],c.getCounterOps()[i].getValue(GlobalKeys.getCounter(n[i]),c.getCounterValues()[i]));
		if(teleport)c.applyOrientation();
		c.visit(eventType);
		if(message!=null)Overlay.me.show(message);
	}
	/** The game as it stands, named by the current checkpoint. */
	public static SaveState createSaveState(boolean autosave){
		return new SaveState(autosave,current.getHumanReadableName(),System.currentTimeMillis(),game.episode,game.player,
				game.loadTexture,game.title,World.me.currentMap.name,current.getName(),GlobalKeys.snapshot());
	}
}
