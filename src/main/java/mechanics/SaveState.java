package mechanics;

/** STUB: signatures only. */
public class SaveState{
	public boolean autosave;
	public String saveName;
	public long time;
	public String episode;
	public PonyData player;
	public String loadTexture;
	public String title;
	public String map;
	public String checkpoint;
	public String[] keys;
	/** As name=value. */
	public String[] counters;
	
	SaveState(){}
	public SaveState(boolean autosave,String saveName,long time,String episode,PonyData player,String loadTexture,
			String title,String map,String checkpoint,GlobalKeys.GlobalKeysState keys){}
	/** Same game state: episode, player, map, checkpoint, keys and counters; name and time aside. False for null. */
	public boolean matches(SaveState o){return false;}
	/** Writes saves/<slot>.txt and becomes the last saved state. */
	public void save(String slot){}
	public GlobalKeys.GlobalKeysState getKeysState(){return new GlobalKeys.GlobalKeysState(keys,counters);}
	public static SaveState getLastSavedState(){return null;}
}
