package graphics;

/** STUB: signatures only. Finds files by namespace under one folder of res/. */
public class DirMap{
	public DirMap(String dir){}
	/** ns/name when that file exists, else name when it exists at the root, else null. */
	public String find(String namespace,String name){return null;}
}
