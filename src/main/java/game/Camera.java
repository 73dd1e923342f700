package game;

import com.jogamp.opengl.glu.GLU;

import util.V3D;

/** Looks at its target along dir, from behind and above it. */
public class Camera extends Entity{
	public static Camera me;
	protected static final double DISTANCE=64,HEIGHT=24;
	public final V3D dir=new V3D(1,0,0),up=new V3D(0,0,1);
	protected Entity target;
	private final GLU glu=new GLU();
	
	public Camera(V3D pos){
		super(pos,0);
		me=this;
	}
	public void setTarget(Entity target){this.target=target;}
	/** Mode 0, the only one: follow the target. */
	public void setTargetMode(int mode,Object arg){}
	/** Mode 0, the only one: keep the fixed offset from the target; the camera moves with it each step. */
	public void setMovementMode(int mode,boolean instant,Object arg){}
	public void look(V3D direction,V3D up){
		dir.set(direction);
		this.up.set(up);
	}
	@Override
	public void endStep(){pos.set(eye(target.pos));}
	private V3D eye(V3D t){return t.clone().add(dir,-DISTANCE).add(up,HEIGHT);}
	/** Loads the view onto the modelview matrix, following the target where it is drawn. */
	public void apply(){
		V3D c=target instanceof Pony?((Pony)target).drawPos():target.pos,e=eye(c);
		glu.gluLookAt(e.p[0],e.p[1],e.p[2],c.p[0],c.p[1],c.p[2],up.p[0],up.p[1],up.p[2]);
	}
}
