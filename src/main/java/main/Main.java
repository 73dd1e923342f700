package main;

import mechanics.localization.Language;

import menu.MenuMan;

import settings.AudioSettings;
import settings.GraphicsSettings;

/** STUB: signatures only. */
public class Main{
	public static Language[] langs,sourceLangs;
	public static GraphicsSettings gfxSettings,writableGFXSettings;
	public static AudioSettings audioSettings,writableAudioSettings;
	public static MenuMan menuMan;
	public static GameState state;
	
	/** Makes s the active state: the loop steps and renders it, input goes to its listeners. */
	public static void setState(GameState s){state=s;}
	public static void main(String[] args){}
}
