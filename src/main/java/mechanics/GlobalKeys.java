package mechanics;

/** STUB: signatures only. The game's progress: keys (dotted names) and counters. */
public class GlobalKeys{
	/** @throws IllegalArgumentException unless [A-Za-z0-9_]+(\.[A-Za-z0-9_]+)* */
	public static void validateName(String name) throws IllegalArgumentException{}
	public static void addKey(String key){}
	public static boolean hasKey(String key){return false;}
	/** The number of keys whose set (what stands before the last dot) is set. */
	public static int getKeySetSize(String set){return 0;}
	public static int getCounter(String name){return 0;}
	public static void setCounter(String name,int value){}
	public static GlobalKeysState snapshot(){return null;}
	/** Replaces all keys and counters with the state's. */
	public static void load(GlobalKeysState state){}
	
	public static class GlobalKeysState{
		public final String[] keys;
		/** As name=value. */
		public final String[] counters;
		public GlobalKeysState(String[] keys,String[] counters){this.keys=keys;this.counters=counters;}
	}
}
