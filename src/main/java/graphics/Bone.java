package graphics;

import util.V3D;

/** STUB: signatures only. */
public class Bone{
	public String name;
	/** The bone's position plus offset, in model space. */
	public V3D getPositionFor(float[] offset){return null;}
}
