/*
 * Builds a pony from its PonyData: pooled body, hair, tail and wing models, plus a transform for
 * each model that has an armature. beginStep records lastPos. endStep runs all transforms and
 * waits for them. render draws the models at the interpolated position and scale. destroy hands
 * the models back to the pool.
 */
package game;

import graphics.Armature;
import graphics.GFX;
import graphics.Model;
import graphics.Mtllib;

import java.util.ArrayList;

import main.Scene;

import mechanics.ModelTransform;
import mechanics.ModelTransformFactory;
import mechanics.PonyData;
import mechanics.PonyQuirk;

import util.FutureProcedure;
import util.V3D;

/** A pony drawn from its character's models, facing along facing. */
public class Pony extends Entity{
	public final PonyData data;
	public V3D lastPos;
	public double scale;
	public Armature wingArmature;
	public Model wingModel;
	/** 0 to 1, rises while flapping. */
	public float wingExtend;
	protected final V3D facing=new V3D(1,0,0);
	protected final ArrayList<Model> models=new ArrayList<Model>();
	protected final ArrayList<ModelTransform> transforms=new ArrayList<ModelTransform>();
	protected MagicWings wings;
	
	public Pony(PonyData data,V3D pos){
		super(pos,0);
		this.data=data;
		lastPos=pos.clone();
		// A pony that is both tiny and tall gets .5, since tiny is tested first.
		scale=data.isTiny()?.5:data.isTall()?1.25:1;
		Mtllib mtl=data.modelMTL==null?null:Mtllib.getMtllib(data.namespace,data.modelMTL);
		addModel(data.model,null,mtl);
		addModel(data.hairModel,data.hairArmature,mtl);
		addModel(data.tailModel,data.tailArmature,mtl);
		// A null name adds nothing and returns null, so a pony without a wing model keeps
		// wingArmature null.
		wingModel=addModel(data.wingModel,data.wingArmature,mtl);
		if(wingModel!=null)wingArmature=Armature.get(data.wingArmature);
		if(data.quirks.contains(PonyQuirk.MAGIC_WINGS))wings=new MagicWings(this,data.magicColor);
	}
	private Model addModel(String name,String armature,Mtllib mtl){
		if(name==null)return null;
		// Marked in use, so no other pony gets this instance until destroy clears isInUse.
		Model m=Model.getUnusedInstance(name,armature==null?null:Armature.get(armature),mtl,true);
		models.add(m);
		if(armature!=null)transforms.add(ModelTransformFactory.INSTANCE.create(m));
		return m;
	}
	
	@Override
	public void beginStep(){lastPos.set(pos);}
	@Override
	public void endStep(){
		ArrayList<FutureProcedure> f=new ArrayList<FutureProcedure>();
		// Every transform is started before any is awaited, so they can run together; endStep
		// returns only once all are done.
		for(ModelTransform t:transforms)f.add(t.apply());
		for(FutureProcedure p:f)p.await();
	}
	@Override
	public void render(){
		GFX.gl.glPushMatrix();
		loadModelTransform();
		for(Model m:models)m.render();
		GFX.gl.glPopMatrix();
	}
	@Override
	public void destroy(){
		super.destroy();
		if(wings!=null)wings.destroy();
		for(Model m:models)m.isInUse=false;
	}
	/** Where the pony is drawn: between lastPos and pos by the fraction of a step elapsed. */
	public V3D drawPos(){
		// With fraction .25, lastPos (0,0,0) and pos (4,0,0), this gives (1,0,0).
		return lastPos.clone().multiply(1-drawFraction()).add(pos,drawFraction());
	}
	protected float drawFraction(){return Scene.interp;}
	/** Loads the pony's model transform onto the current matrix: its drawn position and scale, as MagicWings places the trails. */
	public void loadModelTransform(){
		V3D p=drawPos();
		GFX.gl.glTranslated(p.p[0],p.p[1],p.p[2]);
		GFX.gl.glScaled(scale,scale,scale);
	}
}
