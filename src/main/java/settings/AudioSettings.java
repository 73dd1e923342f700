package settings;

/** The audio settings, read and written as settings/Audio.txt. */
public class AudioSettings{
	/** Scales the volume of every sound, 0 to 1. */
	public float soundVolume=1;
}
