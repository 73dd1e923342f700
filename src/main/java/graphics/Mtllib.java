/*
 * Loads the diffuse colour and opacity of each material in an MTL file, once per resolved file
 * name, and caches the result. getMtllib resolves the name through Model.DIR_MAP and then parses
 * the newmtl, Kd and d lines.
 */
package graphics;

import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

/** The diffuse colours (Kd, d) of an MTL file beside the models in res/models. */
public class Mtllib{
	private static final Map<String,Mtllib> CACHE=new HashMap<>();
	public String name;
	final Map<String,float[]> colors=new HashMap<>();
	
	/** Or null. */
	public static synchronized Mtllib getMtllib(String namespace,String name){
		String n=Model.DIR_MAP.find(namespace,name);
		if(n==null)return null;
		Mtllib m=CACHE.get(n);
		if(m!=null)return m;
		m=new Mtllib();
		m.name=n;
		try{
			float[] c=null;
			for(String l:Files.readAllLines(Model.DIR_MAP.file(n).toPath())){
				String[] t=l.trim().split("\\s+");
				// Each newmtl starts white and opaque, {1,1,1,1}. Kd and d then write into that
				// array until the next newmtl, and lines before the first newmtl are skipped.
				if(t[0].equals("newmtl"))m.colors.put(t[1],c=new float[]{1,1,1,1});
				else if(t[0].equals("Kd")&&c!=null)for(int i=0;i<3;i++)c[i]=Float.parseFloat(t[i+1]);
				else if(t[0].equals("d")&&c!=null)c[3]=Float.parseFloat(t[1]);
			}
		}catch(IOException e){
			// A failed read is not cached, so a later call tries the file again.
			return null;
		}
		CACHE.put(n,m);
		return m;
	}
}
