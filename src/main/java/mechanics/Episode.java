/*
 * Loads episode descriptions: loadEpisodes walks the folders below res/episodes, reads each one
 * holding a config text file through the shared SERIALIZER, drops those failing validate,
 * localizes title and description, and sorts them by order. A loaded episode then builds an
 * initial SaveState from its map, checkpoint, player and its key and counter lists.
 */
package mechanics;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import mechanics.localization.ScriptLanguage;

import owg.shallowserializer.Parser;
import owg.shallowserializer.ShallowSerializer;

import util.Calc;
import util.OwgEnum;
import util.Pair;

/**
 * Episode description.
 * Read from the config file in the episode's folder.
 */
public class Episode {
	
	/**
	 * Shared by every load, so a call to setCharset applies to the read that follows it.
	 */
	public static ShallowSerializer<Episode> SERIALIZER=new ShallowSerializer<>(Episode.class);
	
	/*
	 * Load all episodes and sort them by sort order.
	 */
	public static ArrayList<Episode> loadEpisodes(){
		ArrayList<Episode> r=new ArrayList<>();
		File dir=new File("res/episodes");
		if(dir.exists()&&dir.isDirectory())loadEpisodes(r, dir);
	// Smaller order values come first; for example, orders 3 and 1 sort as 1, 3.
	Collections.sort(r, new Comparator<Episode>(){
		public int compare(Episode o1,Episode o2){
			return o1.order-o2.order;
		}
	});
		return r;
	}

	/**
	 * Folders without a config file are searched recursively, so episodes may sit at any depth,
	 * and plain files are skipped.
	 */
	private static void loadEpisodes(ArrayList<Episode> r, File dir) {
		for(File subDir:dir.listFiles())
			if(subDir.isDirectory()){
				Pair<File,String>f=Calc.findTextFile(subDir, "config");
				if(f.a==null)loadEpisodes(r, subDir);
				else{//Load
					SERIALIZER.setCharset(Charset.forName(f.b));
					Episode ep=SERIALIZER.read(f.a);
					// folder is set before validate so that its warnings can name the folder.
					ep.folder=subDir;
					if(ep.validate()){
						ep.translate(subDir.getName());
						r.add(ep);
					}//else invalid
				}
			}//not a directory
	}
	
	//Metadata
	public transient File folder;
	public int order;
	
	public String[] requirements=Calc.EMPTY_STR;
	
	public String title=null;
	
	public String description=null;
	
	public String map=null;
	
	public String checkpoint=null;
	
	public PonyData player=PonyData.SULPHUR;
	
	public String loadTexture=null;
	
	public String[] keys=Calc.EMPTY_STR;
	
	public String[] counters=Calc.EMPTY_STR;
	
	static{
		//PonyData
		ShallowSerializer.registerInternalParser(PonyData.class,new Parser<PonyData>(){
			// Player names in config text are trimmed and then looked up through OwgEnum.valueOf,
			// and getName() writes them back.
			public PonyData parse(Class<PonyData> c,String s,PonyData ref) throws IllegalArgumentException{
				return OwgEnum.valueOf(c, s.trim());
			}
		});
		ShallowSerializer.registerInternalSerializer(PonyData.class, new ShallowSerializer.ToString<PonyData>(){
			public String toString(PonyData s){
				return s.getName();
			}
		});
	}

	private boolean validate() {
		boolean fail;
		// Each field is checked and warned about separately, so a single load reports every
		// missing field at once.
		fail=title==null;
		if(title==null)System.err.println("Warning: No title for "+folder);
		fail|=description==null;
		if(description==null)System.err.println("Warning: No description for "+folder);
		fail|=map==null;
		if(map==null)System.err.println("Warning: No map for "+folder);
		fail|=checkpoint==null;
		if(checkpoint==null)System.err.println("Warning: No checkpoint for "+folder);
		return !fail;
	}

	public void translate(String key) {
		ScriptLanguage lang=new ScriptLanguage("episode", key, 0);
		title=lang.text("title", title);
		description=lang.text("description", description);
	}

	/**
	 * Requires folder, which loadEpisodes sets, and the timestamp is the current time in
	 * milliseconds.
	 */
	public SaveState createSaveState() {
		GlobalKeys.GlobalKeysState g=new GlobalKeys.GlobalKeysState(keys, counters);
		return new SaveState(false, title, new Date().getTime(), folder.getName(),
				player, loadTexture, title, map, checkpoint, g);
	}
}
