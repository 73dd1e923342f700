package game;

import util.V3D;

/** STUB: signatures only. */
public class Camera extends Entity{
	public static Camera me;
	public Camera(V3D pos){super(pos,0);}
	public void setTarget(Entity target){}
	public void setTargetMode(int mode,Object arg){}
	public void setMovementMode(int mode,boolean instant,Object arg){}
	public void look(V3D direction,V3D up){}
}
