package mechanics.editor;

import game.Entity;

import util.V3D;

/** STUB: signatures only. The base of placed objects. */
public abstract class FreeRotateableImpl extends Entity implements FreeRotateable{
	public float xScale=1,yScale=1;
	
	public FreeRotateableImpl(V3D pos){super(pos,0);}
	public String getName(){return null;}
	public void setName(String name){}
	public int getSectionMask(){return -1;}
	public V3D getXVector(){return new V3D(1,0,0);}
	public V3D getYVector(){return new V3D(0,1,0);}
	public V3D getZVector(){return new V3D(0,0,1);}
	protected abstract void transformationChangedExt(byte mask);
	protected abstract void forceEagerEvaluationExt();
}
