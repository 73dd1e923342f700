package graphics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

/** The bones of a BVH hierarchy in res/armatures; each bone lies at its parent's position plus its OFFSET. */
public class Armature{
	public static final DirMap DIR_MAP=new DirMap("res/armatures");
	private static final Map<String,Armature> CACHE=new HashMap<>();
	public String fname;
	private final Map<String,Bone> bones=new HashMap<>();
	
	/** Cached; read from the BVH hierarchy. A missing file gives a warning and no bones. */
	public static synchronized Armature get(String name){
		return CACHE.computeIfAbsent(name,Armature::new);
	}
	private Armature(String name){
		File f=DIR_MAP.file(name);
		fname=f.getName();
		String[] t;
		try{
			t=new String(Files.readAllBytes(f.toPath())).trim().split("\\s+");
		}catch(IOException e){
			System.err.println("Warning: Armature "+f+" could not be read: "+e);
			return;
		}
		ArrayDeque<Bone> stack=new ArrayDeque<>();
		Bone cur=null;
		for(int i=0;i<t.length&&!t[i].equals("MOTION");i++){
			switch(t[i]){
			case "ROOT": case "JOINT": case "End":
				cur=new Bone(t[++i]);
				if(!t[i-1].equals("End"))bones.put(cur.name,cur);
				break;
			case "{": stack.push(cur);break;
			case "}": stack.pop();break;
			case "CHANNELS": i+=Integer.parseInt(t[i+1])+1;break;
			case "OFFSET":
				Bone b=stack.peek(),p=null;
				for(Bone s:stack)if(s!=b){p=s;break;}
				for(int k=0;k<3;k++)b.pos[k]=(p==null?0:p.pos[k])+Double.parseDouble(t[i+1+k]);
				i+=3;
			}
		}
	}
	public Bone getBone(String name){return bones.get(name);}
}
