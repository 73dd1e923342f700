package mechanics.localization;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import util.Calc;
import util.Pair;

/** A language with its translations from res/lang/<code>.txt (key=value lines, # comments). */
public class Language{
	public final String code;
	private final Map<String,String> texts=new HashMap<>();
	
	public Language(String code){
		this.code=code;
		Pair<File,String> f=Calc.findTextFile(new File("res/lang"),code);
		if(f.a!=null)try{
			for(String l:Files.readAllLines(f.a.toPath(),Charset.forName(f.b))){
				l=l.startsWith("\uFEFF")?l.substring(1):l;
				int eq=l.indexOf('=');
				if(eq>0&&!l.startsWith("#"))texts.put(l.substring(0,eq).trim(),l.substring(eq+1).trim());
			}
		}catch(IOException e){
			System.err.println("Warning: Could not read "+f.a+": "+e);
		}
	}
	/** The translation of key when this language is not source (or text is null), else text, else key; [_1], [_2]... take the args. */
	public String text(Language source,String key,String text,Object... args){
		String r=text;
		if(text==null||!code.equals(source.code))r=texts.getOrDefault(key,text);
		if(r==null)r=key;
		for(int i=0;i<args.length;i++)r=r.replace("[_"+(i+1)+"]",String.valueOf(args[i]));
		return r;
	}
}
