package game;

import mechanics.PonyData;

import util.V3D;

/** STUB: signatures only. */
public class Player extends Pony{
	public static Player me;
	public double stdRadius=8;
	/** 1 after a teleport, so no slide is drawn. */
	public float interp;
	
	public Player(PonyData data,V3D pos){super(data,pos);}
	public void resetGroundState(){}
	public void stop(){}
	public void setLocation(V3D p){}
	public void setOrientation(V3D x,V3D z,boolean instant){}
}
