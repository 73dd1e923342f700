package audio;

import util.V3D;

/** STUB: signatures only. */
public class Audio{
	public static void play(String name,V3D position,double volume,Object source,int priority){}
}
