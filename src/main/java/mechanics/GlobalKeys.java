/*
 * Keeps the game's progress as a static set of dotted key names and a map of named integer
 * counters, shared by all callers. snapshot copies both into a GlobalKeysState, with counters as
 * name=value strings, and load replaces everything from such a state.
 */
package mechanics;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

/** The game's progress: keys (dotted names) and counters. */
public class GlobalKeys{
	private static final Pattern NAME=Pattern.compile("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*");
	private static final TreeSet<String> keys=new TreeSet<>();
	private static final TreeMap<String,Integer> counters=new TreeMap<>();
	
	/** @throws IllegalArgumentException unless [A-Za-z0-9_]+(\.[A-Za-z0-9_]+)* */
	public static void validateName(String name) throws IllegalArgumentException{
		if(!NAME.matcher(name).matches())throw new IllegalArgumentException("Invalid name \""+name+"\"");
	}
	public static void addKey(String key){keys.add(key);}
	public static boolean hasKey(String key){return keys.contains(key);}
	/** The number of keys whose set (what stands before the last dot) is set. */
	public static int getKeySetSize(String set){
		int n=0;
		// Counts keys whose last dot comes right after set. Example: set "a.b" matches "a.b.c",
		// but not "a.bc.d" (last dot at 4, not 3) or "a.b.c.d".
		for(String k:keys)if(k.lastIndexOf('.')==set.length()&&k.startsWith(set))n++;
		return n;
	}
	/**
	 * An unset counter reads as 0.
	 */
	public static int getCounter(String name){return counters.getOrDefault(name,0);}
	public static void setCounter(String name,int value){counters.put(name,value);}
	public static GlobalKeysState snapshot(){
		String[] c=new String[counters.size()];
		int i=0;
		for(Map.Entry<String,Integer> e:counters.entrySet())c[i++]=e.getKey()+"="+e.getValue();
		return new GlobalKeysState(keys.toArray(new String[0]),c);
	}
	/** Replaces all keys and counters with the state's. */
	public static void load(GlobalKeysState state){
		keys.clear();
		counters.clear();
		for(String k:state.keys)keys.add(k);
		for(String c:state.counters){
			// Splits at the last '='; both sides are trimmed, and the right side must parse as an
			// int.
			int eq=c.lastIndexOf('=');
			counters.put(c.substring(0,eq).trim(),Integer.parseInt(c.substring(eq+1).trim()));
		}
	}
	
	public static class GlobalKeysState{
		public final String[] keys;
		/** As name=value. */
		public final String[] counters;
		public GlobalKeysState(String[] keys,String[] counters){this.keys=keys;this.counters=counters;}
	}
}
