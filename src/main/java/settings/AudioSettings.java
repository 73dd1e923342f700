package settings;

/** STUB: signatures only. */
public class AudioSettings{
	public float soundVolume=1;
}
