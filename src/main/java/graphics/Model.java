package graphics;

import util.FutureProcedure;

/** STUB: signatures only. */
public class Model{
	public static final DirMap DIR_MAP=new DirMap("res/models");
	public boolean isInUse,useMaterials=true;
	/** A pooled instance not in use (a new one when all are), loaded from res/models. */
	public static Model getUnusedInstance(String name,Armature armature,Mtllib mtllib,boolean markInUse){return null;}
	/** Shares the geometry under another armature. */
	public Model softCopy(Armature armature,Mtllib mtllib){return null;}
	public void updateToArmature(){}
	public FutureProcedure updateToArmatureAsync(){return null;}
	public void extendAlongNormals(float f){}
	public void render(){}
}
