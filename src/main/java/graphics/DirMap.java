package graphics;

import java.io.File;

/** Finds files by namespace under one folder of res/. */
public class DirMap{
	public final String dir;
	public DirMap(String dir){this.dir=dir;}
	/** ns/name when that file exists, else name when it exists at the root, else null. */
	public String find(String namespace,String name){
		if(namespace!=null&&file(namespace+"/"+name).isFile())return namespace+"/"+name;
		return file(name).isFile()?name:null;
	}
	File file(String name){return new File(dir,name);}
}
