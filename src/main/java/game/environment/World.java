package game.environment;

import game.Entity;

import mechanics.AbstractWorld;

import util.V3D;

/** STUB: signatures only. */
public class World extends AbstractWorld{
	public static World me;
	public GameMap currentMap;
	/** Highest ground at or below the point, -Double.MAX_VALUE where none. */
	public double getGround(V3D p,int sectionMask){return -Double.MAX_VALUE;}
	public void instanceCreated(Entity e){}
	public void instanceDestroyed(Entity e){}
	public void preDepthChange(Entity e){}
	public void postDepthChange(Entity e){}
}
