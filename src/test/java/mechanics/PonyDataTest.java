/*
 * Holds helpers that EpisodeTest also uses: put writes a file after creating its folders, err
 * captures all output to System.err while a task runs, v looks a character up by name, and j
 * builds one BVH joint. The tests cover built-in and file-defined characters, quirk lists parsed
 * from text, and bone counts and model-name checks against armature files.
 */
package mechanics;

import static mechanics.PonyData.*;
import static mechanics.PonyQuirk.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import owg.shallowserializer.ShallowSerializer;
import util.OwgEnum;

public class PonyDataTest{
	static File put(File f,String s)throws Exception{
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(),s);
		return f;
	}
	static String err(Runnable r){
		PrintStream e=System.err;
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		System.setErr(new PrintStream(b,true));
		// Restoring in finally keeps stderr working when the task throws; the exception then
		// propagates and no text is returned.
		try{r.run();}finally{System.setErr(e);}
		return b.toString();
	}
	static PonyData v(String n){return OwgEnum.valueOf(PonyData.class,n);}
	static String j(String n,String in){
		// Each joint has three rotation channels, and an empty child text gives an End Site leaf;
		// the fixture below has six joints, hence 18 motion values.
		return "JOINT "+n+"\n{\nOFFSET 0 0 1\nCHANNELS 3 Zrotation Xrotation Yrotation\n"+(in.isEmpty()?"End Site\n{\nOFFSET 0 0 1\n}\n":in)+"}\n";
	}
	
	@Test
	public void builtInsAndFileCharacters()throws Exception{
		// Every public PonyData constant must be the very object that a lookup by its own name
		// returns.
		for(Field f:PonyData.class.getFields())if(f.getType()==PonyData.class)
			assertSame(f.get(null),v(((PonyData)f.get(null)).getName()));
		PonyData s=v("sample/Sparkwing");
		assertEquals("sample",s.namespace);
		assertTrue(s.quirks.contains(MAGIC_WINGS)&&OwgEnum.values(PonyData.class).contains(s));
		assertEquals(List.of("Sparkwing","Sparky"),s.getAllNames());
		assertThrows(IllegalArgumentException.class,()->v("sample/Nobody"));
		assertTrue(CORRUPTED_ALEXANDER_A.quirks.contains(CORRUPTION)&&ALEXANDER.quirks.equals(PonyQuirkSet.of(HINDQUARTERS,TALL)));
		assertTrue(PUPPET.quirks.contains(NOT_SELECTABLE)&&!PUPPET_DARK.quirks.contains(NOT_SELECTABLE));
	}
	
	@Test
	public void quirkListsInFiles()throws Exception{
		File f=new File(Files.createTempDirectory("pd").toFile(),"a");
		ShallowSerializer<PonyData> s=new ShallowSerializer<>(PonyData.class);
		// The expected quirk set shows that the BOM, the comment line, the empty entry from ",,"
		// and the trailing comma are all ignored, and that spaces are trimmed.
		PonyData p=s.read(put(f,"\uFEFF# c\nquirks=TINY,, MAGIC_WINGS,\nmagicColor=1, .5,0,1\n"));
		assertTrue(p.quirks.equals(PonyQuirkSet.of(TINY,MAGIC_WINGS))&&p.magicColor[1]==.5f);
		assertEquals(List.of("Quill"),s.read(put(f,"name=Quill\n")).getAllNames());
		assertThrows(IllegalArgumentException.class,()->s.read(put(f,"quirks=TINY,WINGS\n")));
	}
	
	/** Needs graphics' Armature, DIR_MAPs and Mtllib, and res/armatures/ponyWings.bvh. */
	@Test
	public void boneCountsAndNameLookups()throws Exception{
		File f=put(new File("res/armatures/testBones.bvh"),"HIERARCHY\nROOT Root\n{\nOFFSET 0 0 0\nCHANNELS 3 Zrotation Xrotation Yrotation\n"
				+j("Tail0",j("Tail2",""))+j("Hair0",j("Hair1",""))+j("FHair0","")+"}\nMOTION\nFrames: 1\nFrame Time: 0.1\n"+"0 ".repeat(18)+"\n");
		try{
			PonyData p=MINION.clone(true,"TEST_BONES");
			assertEquals(0,p.getTailLength()+p.getBHairLength());
			p.tailArmature=p.hairArmature="testBones.bvh";
			// Tail2 follows Tail0 with no Tail1 in between, and the expected tail length is 1,
			// while Hair0 and Hair1 give a back-hair length of 2.
			assertArrayEquals(new int[]{1,2,1},new int[]{p.getTailLength(),p.getBHairLength(),p.getFHairLength()});
		}finally{f.delete();}
		PonyData p=v("sample/Sparkwing").clone(true,"TEST_NS");
		p.accessoryModel="missing.obj";
		// validateNames must leave the three names as asserted next and print a single error line
		// that quotes the missing accessory file.
		String e=err(p::validateNames);
		assertEquals("sample/sparkwing.obj ponyWings.obj missing.obj",p.model+" "+p.wingModel+" "+p.accessoryModel);
		assertTrue(e.trim().split("\n").length==1&&e.contains("\"missing.obj\""));
	}
}
