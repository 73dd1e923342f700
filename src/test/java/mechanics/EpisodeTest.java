package mechanics;

import static mechanics.PonyDataTest.put;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import main.Main;
import mechanics.GlobalKeys.GlobalKeysState;
import mechanics.localization.Language;
import owg.shallowserializer.ShallowSerializer;
import util.OwgEnum;

public class EpisodeTest{
	@Test
	public void episodeStartsAndSaves()throws Exception{
		Episode e=Episode.loadEpisodes().get(0);
		SaveState s=e.createSaveState();
		assertEquals("meadow",s.episode);
		File f=new File("saves/x.txt");
		try{
			s.save("x");
			assertSame(s,SaveState.getLastSavedState());
			assertTrue(Files.readString(f.toPath()).contains("player=sample/Sparkwing\n"));
			SaveState r=new ShallowSerializer<>(SaveState.class).read(f);
			assertSame(OwgEnum.valueOf(PonyData.class,"sample/Sparkwing"),r.player);
			assertTrue(r.matches(s));
			r.keys=new String[]{"a.b"};
			assertFalse(r.matches(s)||s.matches(null));
		}finally{f.delete();}
	}
	
	@Test
	public void invalidSkippedSortedAndTranslated()throws Exception{
		File a=new File("res/episodes/zz_a"),b=new File("res/episodes/zz_b"),l=new File("res/lang/zz.txt");
		boolean langDir=l.getParentFile().exists();
		Language old=Main.langs[0];
		PrintStream err=System.err;
		ByteArrayOutputStream o=new ByteArrayOutputStream();
		try{
			put(new File(a,"config.txt"),"order=-1\ntitle=A\ndescription=D\nmap=m\ncheckpoint=c\n");
			put(new File(b,"config.txt"),"description=D\n");
			put(l,"episode.zz_a.title=Translated\nk=got [_1]\n");
			Main.langs[0]=new Language("zz");
			System.setErr(new PrintStream(o,true));
			List<Episode> es=Episode.loadEpisodes();
			assertEquals(2,es.size());
			assertEquals("Translated",es.get(0).title);
			assertEquals("D",es.get(0).description);
			assertEquals("meadow",es.get(1).folder.getName());
			for(String w:new String[]{"title","map","checkpoint"})assertTrue(o.toString().contains("No "+w+" for "+b));
			assertEquals("got 5",Main.langs[0].text(Main.sourceLangs[0],"k","k",5));
			assertEquals("x 5",Main.sourceLangs[0].text(Main.sourceLangs[0],"k","x [_1]",5));
		}finally{
			System.setErr(err);
			Main.langs[0]=old;
			for(File f:new File[]{new File(a,"config.txt"),a,new File(b,"config.txt"),b,l})f.delete();
			if(!langDir)l.getParentFile().delete();
		}
	}
	
	@Test
	public void keysAndCounters(){
		GlobalKeys.validateName("Blobs.b_1");
		for(String n:new String[]{"a..b",".a","a b",""})assertThrows(IllegalArgumentException.class,()->GlobalKeys.validateName(n));
		GlobalKeysState old=GlobalKeys.snapshot();
		try{
			GlobalKeys.load(new GlobalKeysState(new String[]{"Blobs.b1","Blobs.b2","Blobs.x.y","Blobs"},new String[]{"n=2"}));
			assertEquals(2,GlobalKeys.getKeySetSize("Blobs"));
			GlobalKeys.setCounter("m",-3);
			GlobalKeysState s=GlobalKeys.snapshot();
			GlobalKeys.load(new GlobalKeysState(new String[]{"z"},new String[0]));
			assertFalse(GlobalKeys.hasKey("Blobs.b1"));
			assertEquals(0,GlobalKeys.getCounter("n"));
			GlobalKeys.load(s);
			assertTrue(GlobalKeys.hasKey("Blobs.x.y"));
			assertEquals(-3,GlobalKeys.getCounter("m"));
			assertEquals(2,GlobalKeys.getCounter("n"));
		}finally{GlobalKeys.load(old);}
	}
}
