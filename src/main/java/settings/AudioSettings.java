package settings;

<<<<<<< HEAD
/** The audio settings, read and written as settings/Audio.txt. */
public class AudioSettings{
	/** Scales the volume of every sound, 0 to 1. */
=======
/** STUB: signatures only. */
public class AudioSettings{
>>>>>>> main
	public float soundVolume=1;
}
