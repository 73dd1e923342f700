package game;

import graphics.Tex;

import util.V3D;

/** STUB: signatures only. Registers with World.me; the world draws by depth. */
public class Entity{
	public V3D pos;
	public float[] color={1,1,1,1};
	public Tex tex;
	public boolean visible=true;
	public float angle;
	protected int depth;
	
	public Entity(V3D pos,int depth){this.pos=pos;this.depth=depth;}
	public void beginStep(){}
	public void step(){}
	public void endStep(){}
	public void render(){}
	public void destroy(){}
	public void setDepth(int depth){this.depth=depth;}
	public int getDepth(){return depth;}
}
