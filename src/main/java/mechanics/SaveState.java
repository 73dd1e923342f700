/*
 * Holds one saved game as public fields that ShallowSerializer writes to saves/<slot>.txt. keys
 * and counters come from a GlobalKeys snapshot, and getKeysState returns them in the form
 * GlobalKeys.load takes. matches compares progress and ignores autosave, saveName, time,
 * loadTexture and title. The state saved most recently is kept statically.
 */
package mechanics;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import owg.shallowserializer.ShallowSerializer;

import util.Calc;

/** A saved game, written to saves/<slot>.txt. */
public class SaveState{
	private static final ShallowSerializer<SaveState> SERIALIZER=new ShallowSerializer<>(SaveState.class);
	private static SaveState lastSaved;
	
	public boolean autosave;
	public String saveName;
	public long time;
	public String episode;
	public PonyData player;
	public String loadTexture;
	public String title;
	public String map;
	public String checkpoint;
	public String[] keys=Calc.EMPTY_STR;
	/** As name=value. */
	public String[] counters=Calc.EMPTY_STR;
	
	SaveState(){}
	public SaveState(boolean autosave,String saveName,long time,String episode,PonyData player,String loadTexture,
			String title,String map,String checkpoint,GlobalKeys.GlobalKeysState keys){
		this.autosave=autosave;
		this.saveName=saveName;
		this.time=time;
		this.episode=episode;
		this.player=player;
		this.loadTexture=loadTexture;
		this.title=title;
		this.map=map;
		this.checkpoint=checkpoint;
		this.keys=keys.keys;
		this.counters=keys.counters;
	}
	/** Same game state: episode, player, map, checkpoint, keys and counters; name and time aside. False for null. */
	public boolean matches(SaveState o){
		return o!=null&&Objects.equals(episode,o.episode)&&player==o.player&&Objects.equals(map,o.map)
				&&Objects.equals(checkpoint,o.checkpoint)&&sameSet(keys,o.keys)&&sameSet(counters,o.counters);
	}
	/**
	 * Order and duplicates are ignored, so {a,b} equals {b,a,a}.
	 */
	private static boolean sameSet(String[] a,String[] b){return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));}
	/** Writes saves/<slot>.txt and becomes the last saved state. */
	public void save(String slot){
		SERIALIZER.write(this,new File("saves",slot+".txt"));
		// Set only after write returns, so an exception from write leaves the previous value.
		lastSaved=this;
	}
	public GlobalKeys.GlobalKeysState getKeysState(){return new GlobalKeys.GlobalKeysState(keys,counters);}
	public static SaveState getLastSavedState(){return lastSaved;}
}
