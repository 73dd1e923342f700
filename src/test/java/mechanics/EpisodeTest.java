/*
 * Tests three things: episode save states written to saves/ and read back through
 * ShallowSerializer, the loading of episode folders, where bad configs are reported and skipped,
 * and GlobalKeys names and snapshots. Each test restores the files, language or keys it touches in
 * a finally block.
 */
package mechanics;

import static mechanics.GlobalKeys.*;
import static mechanics.PonyDataTest.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import main.Main;
import mechanics.localization.Language;
import owg.shallowserializer.ShallowSerializer;

public class EpisodeTest{
	@Test
	public void episodeStartsAndSaves()throws Exception{
		SaveState s=Episode.loadEpisodes().get(0).createSaveState();
		File f=new File("saves/x.txt");
		try{
			s.save("x");
			assertSame(s,SaveState.getLastSavedState());
			assertTrue(Files.readString(f.toPath()).contains("player=sample/Sparkwing\n"));
			SaveState r=new ShallowSerializer<>(SaveState.class).read(f);
			// The identity check means that the player read back from text resolves to the same
			// registered character object.
			assertTrue(r.matches(s)&&r.player==s.player);
			r.keys=new String[]{"a.b"};
			// One differing key is enough to make matches false, and a null argument also gives
			// false.
			assertFalse(r.matches(s)||s.matches(null));
		}finally{f.delete();}
	}
	
	@Test
	public void invalidSkippedSortedAndTranslated()throws Exception{
		File a=new File("res/episodes/zz_a"),b=new File("res/episodes/zz_b"),l=new File("res/lang/zz.txt");
		Language old=Main.langs[0];
		try{
			put(new File(a,"config.txt"),"order=-1\ntitle=A\ndescription=D\nmap=m\ncheckpoint=c\n");
			put(new File(b,"config.txt"),"description=D\n");
			put(l,"episode.zz_a.title=T\nk=got [_1]\n");
			Main.langs[0]=new Language("zz");
			List<Episode> es=new ArrayList<>();
			String e=err(()->es.addAll(Episode.loadEpisodes()));
			// zz_a sorts first because of order=-1 and takes its title T from the zz language
			// file, zz_b is dropped, and the only other episode expected is the one in folder
			// meadow.
			assertEquals("2 T D meadow",es.size()+" "+es.get(0).title+" "+es.get(0).description+" "+es.get(1).folder.getName());
			for(String w:new String[]{"title","map","checkpoint"})assertTrue(e.contains("No "+w+" for "+b));
			assertEquals("got 5",Main.langs[0].text(Main.sourceLangs[0],"k","k",5));
		}finally{
			Main.langs[0]=old;
			// Files are deleted before their folders because File.delete fails on a non-empty
			// directory, so res/lang also stays if it holds other files.
			for(File f:new File[]{new File(a,"config.txt"),a,new File(b,"config.txt"),b,l,l.getParentFile()})f.delete();
		}
	}
	
	@Test
	public void keysAndCounters(){
		for(String n:new String[]{"a..b","a b"})assertThrows(IllegalArgumentException.class,()->validateName(n));
		GlobalKeysState old=snapshot();
		try{
			// Of these four keys, the count for Blobs is expected to be 2, the direct children b1
			// and b_2.
			load(new GlobalKeysState(new String[]{"Blobs.b1","Blobs.b_2","Blobs.x.y","Blobs"},new String[]{"n=2"}));
			assertEquals(2,getKeySetSize("Blobs"));
			GlobalKeysState s=snapshot();
			load(new GlobalKeysState(new String[]{"a"},new String[]{"m=1"}));
			// Loading a snapshot replaces the whole state, so the key and counter from the load in
			// between are gone.
			load(s);
			assertFalse(hasKey("a")||getCounter("m")!=0);
			assertTrue(hasKey("Blobs.x.y")&&getCounter("n")==2);
		}finally{load(old);}
	}
}
