package graphics;

import util.V3D;

/** A bone of an Armature at its rest position in model space. */
public class Bone{
	public String name;
	final double[] pos=new double[3];
	Bone(String name){this.name=name;}
	/** The bone's position plus offset, in model space. */
	public V3D getPositionFor(float[] offset){return new V3D(pos[0]+offset[0],pos[1]+offset[1],pos[2]+offset[2]);}
}
