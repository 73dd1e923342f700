package graphics;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResourceTest{
	static final String[][] FILES={{"res/models/_t/a.obj","v 0 0 0\nv 1 0 0\nv 0 1 0\nv 1 1 0\nvn 0 0 1\ng Wing0E.L\nf 1//1 2//1 3//1\ng Other\nf 1//1 2//1 4//1 3//1\n"},
		{"res/models/_t/c.mtl",""},{"res/armatures/_t/e.bvh",""}};
	
	@BeforeClass
	public static void write()throws Exception{
		for(String[] f:FILES){
			new File(f[0]).getParentFile().mkdirs();
			Files.writeString(new File(f[0]).toPath(),f[1]);
		}
	}
	@AfterClass
	public static void remove(){
		for(String[] f:FILES){
			new File(f[0]).delete();
			new File(f[0]).getParentFile().delete();
		}
	}
	@Test
	public void findsByNamespaceThenRoot(){
		assertEquals("_t/a.obj",Model.DIR_MAP.find("_t","a.obj"));
		assertEquals("magicWings.obj",Model.DIR_MAP.find("_t","magicWings.obj"));
		assertNull(Model.DIR_MAP.find("_t","b.obj"));
		assertEquals("_t/c.mtl",Mtllib.getMtllib("_t","c.mtl").name);
		assertNull(Mtllib.getMtllib("_t","b.mtl"));
	}
	@Test
	public void readsArmatures(){
		Armature a=Armature.get("ponyWings.bvh");
		assertSame(a,Armature.get("ponyWings.bvh"));
		assertEquals("ponyWings.bvh",a.fname);
		assertNull(a.getBone("Wing1.L"));
		assertArrayEquals(new double[]{1.75,2,4},a.getBone("Wing0E.L").getPositionFor(new float[]{1,2,3}).p,1e-6);
		assertNull(Armature.get("_t/e.bvh").getBone("Wing0E.L"));
	}
	@Test
	public void poolsAndPlacesModels(){
		Armature a=Armature.get("ponyWings.bvh");
		Model m=Model.getUnusedInstance("_t/a.obj",a,null,true);
		assertNotSame(m,Model.getUnusedInstance("_t/a.obj",a,null,true));
		m.isInUse=false;
		assertSame(m,Model.getUnusedInstance("_t/a.obj",a,null,true));
		assertNotSame(m,Model.getUnusedInstance("_t/a.obj",null,null,true));
		assertEquals(27,m.pos.length);
		assertArrayEquals(new float[]{.75f,0,1,1.75f,0,1},java.util.Arrays.copyOf(m.pos,6),1e-6f);
		assertEquals(0,m.pos[9],0);
		Model s=m.softCopy(Armature.get("_t/e.bvh"),null);
		assertSame(m.geo,s.geo);
		assertEquals(0,s.pos[0],0);
		m.extendAlongNormals(2);
		assertEquals(3,m.pos[2],1e-6);
		assertEquals(2,m.pos[11],1e-6);
		m.updateToArmatureAsync().await();
		assertEquals(1,m.pos[2],1e-6);
		assertEquals(0,Model.getUnusedInstance("magicWings.obj",a,null,false).pos.length);
	}
}
