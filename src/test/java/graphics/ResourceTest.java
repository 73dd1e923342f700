/*
 * Writes a small model, an empty material file and an empty armature under res before the tests,
 * and deletes them afterwards. The tests check directory lookups, armature caching and bone
 * positions, and model pooling. They also check vertex layout, scaling along normals and the
 * asynchronous armature update.
 */
package graphics;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResourceTest{
	static final String W="ponyWings.bvh",N="_t/a.obj";
	/**
	 * a.obj has four vertices and one +z normal, a triangle in group Wing0E.L and a quad in group
	 * Other.
	 */
	static final String[][] FILES={{"res/models/_t/a.obj","v 0 0 0\nv 1 0 0\nv 0 1 0\nv 1 1 0\nvn 0 0 1\ng Wing0E.L\nf 1//1 2//1 3//1\ng Other\nf 1//1 2//1 4//1 3//1\n"},
		{"res/models/_t/c.mtl",""},{"res/armatures/_t/e.bvh",""}};
	
	@BeforeClass
	public static void write()throws Exception{
		for(String[] f:FILES){
			File x=new File(f[0]);
			x.getParentFile().mkdirs();
			Files.writeString(x.toPath(),f[1]);
		}
	}
	@AfterClass
	public static void remove(){
		// Deletes each file, then its directory, which is empty by then.
		for(String[] f:FILES){new File(f[0]).delete();new File(f[0]).getParentFile().delete();}
	}
	@Test
	public void findsAndReadsArmatures(){
		assertEquals("_t/a.obj",Model.DIR_MAP.find("_t","a.obj"));
		// Names not present under _t are still found without the directory prefix.
		assertEquals("magicWings.obj",Model.DIR_MAP.find("_t","magicWings.obj"));
		assertNull(Model.DIR_MAP.find("_t","b.obj"));
		assertEquals("_t/c.mtl",Mtllib.getMtllib("_t","c.mtl").name);
		assertNull(Mtllib.getMtllib("_t","b.mtl"));
		Armature a=Armature.get(W);
		assertSame(a,Armature.get(W));
		assertEquals(W,a.fname);
		assertNull(a.getBone("Wing1.L"));
		assertArrayEquals(new double[]{1.75,2,4},a.getBone("Wing0E.L").getPositionFor(new float[]{1,2,3}).p,0);
		assertNull(Armature.get("_t/e.bvh").getBone("Wing0E.L"));
	}
	@Test
	public void poolsAndPlacesModels(){
		Armature a=Armature.get(W),e=Armature.get("_t/e.bvh");
		// An instance in use is not handed out again; once isInUse is cleared, the same instance
		// is returned.
		Model m=Model.getUnusedInstance(N,a,null,true);
		assertNotSame(m,Model.getUnusedInstance(N,a,null,true));
		m.isInUse=false;
		assertSame(m,Model.getUnusedInstance(N,a,null,true));
		// 27 floats are 9 vertices of 3 coordinates: the triangle plus the quad split into two
		// triangles.
		assertEquals(27,m.pos.length);
		assertArrayEquals(new float[]{.75f,0,1,1.75f,0,1},Arrays.copyOf(m.pos,6),0);
		assertEquals(0,m.pos[9],0);
		Model s=m.softCopy(e,null);
		assertEquals(0,s.pos[0],0);
		m.extendAlongNormals(2);
		// Extending by 2 along the +z normal moves z from 1 to 3; the armature update then puts it
		// back to 1, and await blocks until that is done.
		assertEquals(3,m.pos[2],0);
		m.updateToArmatureAsync().await();
		assertEquals(1,m.pos[2],0);
		assertEquals(0,Model.getUnusedInstance("magicWings.obj",a,null,false).pos.length);
	}
}
