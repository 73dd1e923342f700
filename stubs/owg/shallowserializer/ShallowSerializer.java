/*
 * Reads and writes objects as text lines of name=value, UTF-8 unless setCharset changes it, for
 * the public fields that are neither static nor transient. Reading skips blank and # lines, strips
 * a leading BOM on any line and throws IllegalArgumentException for unknown names. Values go
 * through a registered Parser found by exact class, or a ToString found by class or superclass.
 * Otherwise Strings, enums, numbers, strict booleans and comma-separated arrays are handled
 * directly, and writing leaves out null fields.
 */
package owg.shallowserializer;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in: a small working replacement for the maker's own serializer library, which no registry serves.
 * Text files of field=value lines and # comments, for the public non-static non-transient fields of a class:
 * Strings, primitives, enums, arrays as comma lists and any class with a registered parser.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ShallowSerializer<T>{
	private static final Map<Class<?>,Parser<?>> PARSERS=new ConcurrentHashMap<>();
	private static final Map<Class<?>,ToString<?>> WRITERS=new ConcurrentHashMap<>();
	private final Class<T> type;
	private final Map<String,Field> fields=new LinkedHashMap<>();
	private Charset charset=StandardCharsets.UTF_8;
	
	public ShallowSerializer(Class<T> type){
		this.type=type;
		for(Field f:type.getFields())
			if((f.getModifiers()&(Modifier.STATIC|Modifier.TRANSIENT))==0)fields.put(f.getName(),f);
	}
	public void setCharset(Charset charset){this.charset=charset;}
	/** @throws RuntimeException (IllegalArgumentException for bad values) when the file can't be read */
	public T read(File f){
		try{
			Constructor<T> k=type.getDeclaredConstructor();
			k.setAccessible(true);
			T obj=k.newInstance();
			for(String line:Files.readAllLines(f.toPath(),charset)){
				line=(line.startsWith("\uFEFF")?line.substring(1):line).trim();
				if(line.isEmpty()||line.startsWith("#"))continue;
				int eq=line.indexOf('=');
				Field fd=eq<0?null:fields.get(line.substring(0,eq).trim());
				if(fd==null)throw new IllegalArgumentException("Not a field=value line in "+f+": "+line);
				fd.set(obj,parse(fd.getType(),line.substring(eq+1).trim(),fd.get(obj)));
			}
			return obj;
		}catch(IOException|ReflectiveOperationException e){
			throw new RuntimeException("Could not read "+f,e);
		}
	}
	private static Object parse(Class c,String s,Object ref){
		Parser p=PARSERS.get(c);
		if(p!=null)return p.parse(c,s,ref);
		if(c==String.class)return s;
		if(c.isEnum())return Enum.valueOf(c,s);
		if(c.isArray()){
			String[] parts=s.isEmpty()?new String[0]:s.split(",",-1);
			Object a=Array.newInstance(c.getComponentType(),parts.length);
			for(int i=0;i<parts.length;i++)Array.set(a,i,parse(c.getComponentType(),parts[i].trim(),null));
			return a;
		}
		if(c==int.class||c==Integer.class)return Integer.parseInt(s);
		if(c==long.class||c==Long.class)return Long.parseLong(s);
		if(c==float.class||c==Float.class)return Float.parseFloat(s);
		if(c==double.class||c==Double.class)return Double.parseDouble(s);
		if(c==boolean.class||c==Boolean.class){
			if(s.equals("true")||s.equals("false"))return s.equals("true");
			throw new IllegalArgumentException("Not a boolean: "+s);
		}
		throw new IllegalArgumentException("No parser for "+c.getName());
	}
	/** Null fields are left out, so they keep their defaults when read. */
	public void write(T obj,File f){
		StringBuilder b=new StringBuilder();
		try{
			for(Field fd:fields.values()){
				Object v=fd.get(obj);
				if(v==null)continue;
				Comment c=fd.getAnnotation(Comment.class);
				if(c!=null)for(String l:c.value().split("\n"))b.append('#').append(l).append('\n');
				b.append(fd.getName()).append('=').append(str(v)).append('\n');
			}
			if(f.getParentFile()!=null)Files.createDirectories(f.getParentFile().toPath());
			Files.write(f.toPath(),b.toString().getBytes(charset));
		}catch(IOException|IllegalAccessException e){
			throw new RuntimeException("Could not write "+f,e);
		}
	}
	private static String str(Object v){
		for(Class c=v.getClass();c!=null;c=c.getSuperclass()){
			ToString w=WRITERS.get(c);
			if(w!=null)return w.toString(v);
		}
		if(v.getClass().isArray()){
			StringBuilder b=new StringBuilder();
			for(int i=0;i<Array.getLength(v);i++)b.append(i==0?"":",").append(str(Array.get(v,i)));
			return b.toString();
		}
		return v instanceof Enum?((Enum)v).name():String.valueOf(v);
	}
	public static <T> void registerInternalParser(Class<T> type,Parser<T> parser){PARSERS.put(type,parser);}
	public static <T> void registerInternalSerializer(Class<T> type,ToString<T> serializer){WRITERS.put(type,serializer);}
	
	public interface ToString<T>{
		public String toString(T obj);
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Comment{
		String value();
	}
}
