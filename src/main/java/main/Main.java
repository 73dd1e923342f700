package main;

import java.util.Locale;

import mechanics.localization.Language;

import menu.MenuMan;

import settings.AudioSettings;
import settings.GraphicsSettings;

/** STUB: signatures only. */
public class Main{
	/** langs[0] is the JVM's default locale language, sourceLangs[0] English. */
	public static Language[] langs={new Language(Locale.getDefault().getLanguage())},sourceLangs={new Language("en")};
	/** Defaults until main() loads settings/<name>.txt. */
	public static GraphicsSettings gfxSettings=new GraphicsSettings(),writableGFXSettings=new GraphicsSettings();
	public static AudioSettings audioSettings=new AudioSettings(),writableAudioSettings=new AudioSettings();
	public static MenuMan menuMan;
	public static GameState state;
	
	/** Makes s the active state: the loop steps and renders it, input goes to its listeners. */
	public static void setState(GameState s){state=s;}
	public static void main(String[] args){}
}
