package graphics;

/** STUB: signatures only. */
public class Armature{
	public static final DirMap DIR_MAP=new DirMap("res/armatures");
	public String fname;
	/** Cached; read from the BVH hierarchy. */
	public static Armature get(String name){return null;}
	public Bone getBone(String name){return null;}
}
