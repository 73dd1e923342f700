package graphics;

/** STUB: signatures only. */
public class Mtllib{
	public String name;
	/** Or null. */
	public static Mtllib getMtllib(String namespace,String name){return null;}
}
