package game;

import graphics.Armature;
import graphics.Model;

import mechanics.PonyData;

import util.V3D;

/** STUB: signatures only. */
public class Pony extends Entity{
	public final PonyData data;
	public V3D lastPos;
	public double scale=1;
	public Armature wingArmature;
	public Model wingModel;
	public float wingExtend;
	
	public Pony(PonyData data,V3D pos){super(pos,0);this.data=data;}
	/** Loads the pony's model transform onto the current matrix. */
	public void loadModelTransform(){}
}
