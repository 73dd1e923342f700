package mechanics;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import owg.shallowserializer.ShallowSerializer;
import util.OwgEnum;

public class PonyDataTest{
	static File put(File f,String s)throws Exception{
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(),s);
		return f;
	}
	static String j(String n,String in){
		return "JOINT "+n+"\n{\nOFFSET 0 0 1\nCHANNELS 3 Zrotation Xrotation Yrotation\n"+(in.isEmpty()?"End Site\n{\nOFFSET 0 0 1\n}\n":in)+"}\n";
	}
	
	@Test
	public void namesOfBuiltInsAndFileCharacters()throws Exception{
		for(Field f:PonyData.class.getFields())if(f.getType()==PonyData.class){
			assertEquals(f.getName(),((PonyData)f.get(null)).getName());
			assertSame(f.get(null),OwgEnum.valueOf(PonyData.class,f.getName()));
		}
		PonyData s=OwgEnum.valueOf(PonyData.class,"sample/Sparkwing");
		assertEquals("sample",s.namespace);
		assertTrue(s.quirks.contains(PonyQuirk.MAGIC_WINGS)&&s.magicColor.length==4);
		assertTrue(OwgEnum.values(PonyData.class).contains(s));
		assertEquals(Arrays.asList("Sulphur Nimbus","Sulphur","beakface","Sulphie","Nimbus","bird breath"),PonyData.SULPHUR.getAllNames());
		assertThrows(IllegalArgumentException.class,()->OwgEnum.valueOf(PonyData.class,"sample/Nobody"));
	}
	
	@Test
	public void clonesAreDeep(){
		assertTrue(PonyData.CORRUPTED_ALEXANDER_A.quirks.contains(PonyQuirk.CORRUPTION));
		assertEquals(PonyQuirkSet.of(PonyQuirk.HINDQUARTERS,PonyQuirk.TALL),PonyData.ALEXANDER.quirks);
		assertFalse(PonyData.PUPPET_DARK.quirks.contains(PonyQuirk.NOT_SELECTABLE));
		assertTrue(PonyData.PUPPET.quirks.contains(PonyQuirk.NOT_SELECTABLE));
		assertNotSame(PonyData.ALEXANDER.outline,PonyData.CORRUPTED_ALEXANDER_B.outline);
	}
	
	@Test
	public void quirkListsInFiles()throws Exception{
		File d=Files.createTempDirectory("pd").toFile();
		ShallowSerializer<PonyData> s=new ShallowSerializer<>(PonyData.class);
		PonyData p=s.read(put(new File(d,"a"),"\uFEFF# c\nname=A\nquirks=TINY,, MAGIC_WINGS,\nmagicColor=1, .5,0,1\n"));
		assertEquals(PonyQuirkSet.of(PonyQuirk.TINY,PonyQuirk.MAGIC_WINGS),p.quirks);
		assertEquals(.5f,p.magicColor[1],0);
		assertThrows(IllegalArgumentException.class,()->s.read(put(new File(d,"b"),"quirks=TINY,WINGS\n")));
	}
	
	/** Needs graphics.Armature. */
	@Test
	public void boneCounts()throws Exception{
		File f=put(new File("res/armatures/testBones.bvh"),"HIERARCHY\nROOT Root\n{\nOFFSET 0 0 0\nCHANNELS 3 Zrotation Xrotation Yrotation\n"
				+j("Tail0",j("Tail1",j("Tail3","")))+j("Hair0","")+j("FHair0",j("FHair1",""))+"}\nMOTION\nFrames: 1\nFrame Time: 0.1\n"+"0 ".repeat(21)+"\n");
		try{
			PonyData p=PonyData.MINION.clone(true,"TEST_BONES");
			assertEquals(0,p.getTailLength()+p.getBHairLength());
			p.tailArmature=p.hairArmature="testBones.bvh";
			assertEquals(2,p.getTailLength());
			assertEquals(1,p.getBHairLength());
			assertEquals(2,p.getFHairLength());
		}finally{f.delete();}
	}
	
	/** Needs graphics' DIR_MAPs and Mtllib. */
	@Test
	public void validateNamesUsesNamespace(){
		PonyData p=OwgEnum.valueOf(PonyData.class,"sample/Sparkwing").clone(true,"TEST_NS");
		p.accessoryModel="missing.obj";
		PrintStream err=System.err;
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		System.setErr(new PrintStream(b,true));
		try{p.validateNames();}finally{System.setErr(err);}
		assertEquals("sample/sparkwing.obj",p.model);
		assertEquals("ponyWings.obj",p.wingModel);
		assertEquals("missing.obj",p.accessoryModel);
		assertEquals(1,b.toString().split("could not be found",-1).length-1);
		assertTrue(b.toString().contains("missing.obj"));
	}
}
