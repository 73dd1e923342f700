package mechanics.editor;

import game.Entity;

import graphics.GFX;

import util.Compass;
import util.V3D;

/** The base of placed objects: a named entity with an orientation, drawn as its texture at its position. */
public abstract class FreeRotateableImpl extends Entity implements FreeRotateable{
	public float xScale=1,yScale=1;
	protected String name;
	protected final V3D xv=new V3D(1,0,0),yv=new V3D(0,1,0),zv=new V3D(0,0,1);
	
	public FreeRotateableImpl(V3D pos){super(pos,0);}
	public String getName(){return name;}
	public void setName(String name){this.name=name;}
	/** Every section. */
	public int getSectionMask(){return -1;}
	public V3D getXVector(){return xv;}
	public V3D getYVector(){return yv;}
	public V3D getZVector(){return zv;}
	/** Turns the object a radians about Z from its rest orientation. */
	public void setYaw(double a){
		xv.p[0]=yv.p[1]=Math.cos(a);
		yv.p[0]=-(xv.p[1]=Math.sin(a));
		transformationChangedExt((byte)2);
		forceEagerEvaluationExt();
	}
	protected abstract void transformationChangedExt(byte mask);
	protected abstract void forceEagerEvaluationExt();
	@Override
	public void render(){
		GFX.gl.glColor4fv(color,0);
		GFX.drawTexture(tex,0,(float)pos.p[0],(float)pos.p[1],(float)pos.p[2],Compass.SOUTH.ordinal(),xScale,yScale,angle);
	}
	@Override
	public String toString(){return getClass().getSimpleName()+" "+name;}
}
