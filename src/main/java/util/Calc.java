package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Calc{
	public static final String[] EMPTY_STR=new String[0];
	
	/** RGB to normalized RGBA, alpha 1. */
	public static float[] toFloat(int rgb){
		return new float[]{((rgb>>16)&0xFF)/255f,((rgb>>8)&0xFF)/255f,(rgb&0xFF)/255f,1};
	}
	
	/** A new array, each element times f. */
	public static float[] multiply(float[] a,float f){
		float[] r=new float[a.length];
		for(int i=0;i<a.length;i++)r[i]=a[i]*f;
		return r;
	}
	
	/** base.txt in dir and its charset (from a byte-order mark, else UTF-8); a is null when there is none. */
	public static Pair<File,String> findTextFile(File dir,String base){
		File f=new File(dir,base+".txt");
		if(!f.isFile())return new Pair<File,String>(null,null);
		byte[] b=new byte[3];
		int n=0;
		try(FileInputStream in=new FileInputStream(f)){
			n=in.read(b);
		}catch(IOException e){
			System.err.println("Warning: Could not read "+f+": "+e);
		}
		String cs="UTF-8";
		if(n>=2&&(b[0]&0xFF)==0xFE&&(b[1]&0xFF)==0xFF)cs="UTF-16BE";
		else if(n>=2&&(b[0]&0xFF)==0xFF&&(b[1]&0xFF)==0xFE)cs="UTF-16LE";
		return new Pair<File,String>(f,cs);
	}
}
