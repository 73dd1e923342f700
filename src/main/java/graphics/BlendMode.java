package graphics;

/** STUB: signatures only. */
public enum BlendMode{
	ADD, NORMAL, MIN_RGB, PREMULTIPLIED;
	public void set(){}
}
