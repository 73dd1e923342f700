/*
 * Each step turns the held movement controls into a horizontal velocity along the camera's
 * flattened direction and its right side. It then applies gravity, jump and flap lift to the
 * vertical speed, moves, and snaps the pony onto the world's ground.
 */
package game;

import game.environment.World;

import io.IOH;
import io.controlMap.ControlMap;

import mechanics.PonyData;

import util.V3D;

/** The pony moved by IOH.controls, relative to the camera, on the ground of the world. */
public class Player extends Pony{
	public static Player me;
	protected static final double SPEED=3,GRAVITY=.4,MAX_FALL=6,JUMP=6,LIFT=2.5;
	public double stdRadius=8;
	/** 1 after a teleport, so no slide is drawn. */
	public float interp;
	protected final V3D vel=new V3D();
	protected boolean onGround;
	
	public Player(PonyData data,V3D pos){
		super(data,pos);
		me=this;
	}
	public void resetGroundState(){onGround=false;}
	public void stop(){vel.multiply(0);}
	public void setLocation(V3D p){pos.set(p);}
	public void setOrientation(V3D x,V3D z,boolean instant){facing.set(x);}
	@Override
	protected float drawFraction(){return Math.max(interp,super.drawFraction());}
	@Override
	public void beginStep(){
		super.beginStep();
		interp=0;
	}
	@Override
	public void step(){
		ControlMap c=IOH.controls;
		V3D f=Camera.me.dir.clone().z(0);
		f.multiply(1/f.distance(new V3D()));
		// Right of f is (fy, -fx), so for f=(1,0) it is (0,-1). m keeps its length here, so up
		// plus right moves at about 4.24 per step.
		V3D m=new V3D().add(f,(c.moveUp.isDown()?1:0)-(c.moveDown.isDown()?1:0))
				.add(new V3D(f.p[1],-f.p[0],0),(c.moveRight.isDown()?1:0)-(c.moveLeft.isDown()?1:0));
		double l=m.distance(new V3D());
		if(l>0)facing.set(m.multiply(1/l));
		vel.p[0]=m.p[0]*SPEED;
		vel.p[1]=m.p[1]*SPEED;
		// Falling speed grows by .4 per step until it reaches 6.
		vel.p[2]=Math.max(vel.p[2]-GRAVITY,-MAX_FALL);
		if(onGround&&c.jump.isDown())vel.p[2]=JUMP;
		boolean flap=c.flap.isDown();
		if(flap)vel.p[2]=Math.max(vel.p[2],LIFT);
		// Wings open by .1 per step while flapping and close by .05 otherwise, clamped to 0..1:
		// fully open in 10 steps, closed in 20.
		wingExtend=Math.max(0,Math.min(1,wingExtend+(flap?.1f:-.05f)));
		pos.add(vel);
		double g=World.me.getGround(pos,-1);
		// The pony's centre rests stdRadius above the highest ground under it, and a downward
		// speed is cancelled on landing.
		onGround=pos.p[2]-stdRadius<=g;
		if(onGround){
			pos.p[2]=g+stdRadius;
			vel.p[2]=Math.max(vel.p[2],0);
		}
	}
}
