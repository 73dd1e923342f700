package game;

import game.environment.World;

import graphics.Tex;

import util.V3D;

/** A thing in the world. It registers with World.me, which steps it and draws it by depth. */
public class Entity{
	public V3D pos;
	public float[] color={1,1,1,1};
	public Tex tex;
	public boolean visible=true;
	public float angle;
	protected int depth;
	
	public Entity(V3D pos,int depth){
		this.pos=pos;
		this.depth=depth;
		World.me.instanceCreated(this);
	}
	public void beginStep(){}
	public void step(){}
	public void endStep(){}
	public void render(){}
	public void destroy(){World.me.instanceDestroyed(this);}
	public void setDepth(int depth){
		World.me.preDepthChange(this);
		this.depth=depth;
		World.me.postDepthChange(this);
	}
	public int getDepth(){return depth;}
}
