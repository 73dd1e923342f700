package game;

import game.esoteric.Checkpoint;

import mechanics.SaveState;

/** STUB: signatures only. The running game. */
public class Root{
	public static boolean isRunning(){return false;}
	/** Loads the map, creates the player, starts every StartResettable, goes to the checkpoint, sends initial messages, and makes Scene the active state. */
	public static void startGame(SaveState s){}
	public static void gotoCheckpoint(Checkpoint c,int eventType,String message,SaveState from,boolean teleport){}
	public static SaveState createSaveState(boolean autosave){return null;}
}
