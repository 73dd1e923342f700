package util;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import owg.shallowserializer.ShallowSerializer;

/** Named, extensible constants: the static fields of a class, their clones and those read from files. */
public abstract class OwgEnum<E extends OwgEnum<E>> implements Cloneable{
	/** Clones and file constants, per class, by name. */
	private static final Map<Class<?>,Map<String,Object>> ADDED=new HashMap<>();
	private transient String constName;
	
	/** A built-in's name is the name of the static field that holds it. */
	public String getName(){
		if(constName==null)for(Object[] e:builtIns(getClass()))if(e[1]==this)constName=(String)e[0];
		return constName;
	}
	/** @throws IllegalArgumentException when no constant of c has that name */
	public static <T extends OwgEnum<T>> T valueOf(Class<T> c,String name){
		for(T t:values(c))if(t.getName().equals(name))return t;
		throw new IllegalArgumentException("No "+c.getSimpleName()+" named \""+name+"\"");
	}
	/** Every constant of c: built-ins, clones and those read from files. */
	public static <T extends OwgEnum<T>> List<T> values(Class<T> c){
		try{
			Class.forName(c.getName(),true,c.getClassLoader());
		}catch(ClassNotFoundException e){throw new IllegalStateException(e);}
		List<T> r=new ArrayList<>();
		for(Object[] e:builtIns(c))r.add(c.cast(e[1]));
		synchronized(ADDED){
			for(Object o:ADDED.getOrDefault(c,Map.of()).values())if(!r.contains(o))r.add(c.cast(o));
		}
		return r;
	}
	/** Pairs of field name and value of c's static fields of its own type, in order of declaration. */
	private static List<Object[]> builtIns(Class<?> c){
		List<Object[]> r=new ArrayList<>();
		for(Field f:c.getDeclaredFields())if(Modifier.isStatic(f.getModifiers())&&f.getType()==c)try{
			f.setAccessible(true);
			Object o=f.get(null);
			if(o!=null)r.add(new Object[]{f.getName(),o});
		}catch(IllegalAccessException e){throw new IllegalStateException(e);}
		return r;
	}
	private static void register(OwgEnum<?> o){
		synchronized(ADDED){
			ADDED.computeIfAbsent(o.getClass(),k->new LinkedHashMap<>()).put(o.constName,o);
		}
	}
	/** Registers a copy under a new name; deep copies arrays and sets. */
	@SuppressWarnings("unchecked")
	public E clone(boolean deep,String name){
		try{
			E r=(E)super.clone();
			if(deep)for(Class<?> k=getClass();k!=OwgEnum.class;k=k.getSuperclass())for(Field f:k.getDeclaredFields()){
				if(Modifier.isStatic(f.getModifiers()))continue;
				f.setAccessible(true);
				Object v=f.get(r);
				if(v!=null&&v.getClass().isArray()){
					Object a=Array.newInstance(v.getClass().getComponentType(),Array.getLength(v));
					System.arraycopy(v,0,a,0,Array.getLength(v));
					f.set(r,a);
				}else if(v instanceof HashSet)f.set(r,((HashSet<?>)v).clone());
			}
			((OwgEnum<?>)r).constName=name;
			register(r);
			return r;
		}catch(CloneNotSupportedException|IllegalAccessException e){throw new IllegalStateException(e);}
	}
	/** Reads every *ext file under dir with the ShallowSerializer, names it by its relative path less ext, calls readFromFile and registers it.
	 * A file that can't be read is skipped with a warning. */
	protected static <T extends OwgEnum<T>> void readDir(File dir,String relative,String ext,Class<T> c,boolean recursive){
		File[] files=dir.listFiles();
		if(files==null)return;
		Arrays.sort(files);
		ShallowSerializer<T> s=new ShallowSerializer<>(c);
		for(File f:files){
			String rel=relative+f.getName();
			if(f.isDirectory()){
				if(recursive)readDir(f,rel+"/",ext,c,true);
			}else if(rel.endsWith(ext))try{
				T t=s.read(f);
				((OwgEnum<?>)t).constName=rel.substring(0,rel.length()-ext.length());
				t.readFromFile(f,rel);
				register(t);
			}catch(RuntimeException e){
				System.err.println("Warning: Could not read "+f+": "+e.getMessage());
			}
		}
	}
	protected void readFromFile(File f,String relativePath){}
	@Override
	public String toString(){return getName();}
}
