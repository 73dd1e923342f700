package util;

/** Anchor points, y down, declared counter-clockwise from EAST. */
public enum Compass{
	EAST(1,.5f), NORTHEAST(1,0), NORTH(.5f,0), NORTHWEST(0,0),
	WEST(0,.5f), SOUTHWEST(0,1), SOUTH(.5f,1), SOUTHEAST(1,1);
	
	public final float dx,dy;
	
	Compass(float dx,float dy){this.dx=dx;this.dy=dy;}
}
