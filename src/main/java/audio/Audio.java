package audio;

import main.Main;

import util.V3D;

/** Stands in for the sound device, which is not rebuilt: prints one line per sound, its volume scaled by Main.audioSettings.soundVolume. */
public class Audio{
	public static void play(String name,V3D position,double volume,Object source,int priority){
		System.out.printf("Sound %s volume %.2f priority %d%n",name,volume*Main.audioSettings.soundVolume,priority);
	}
}
