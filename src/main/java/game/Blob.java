package game;

import mechanics.GlobalKeys;

/** Blobs collected: the key set Blobs. */
public class Blob{
	public static int getBlobCount(){return GlobalKeys.getKeySetSize("Blobs");}
}
