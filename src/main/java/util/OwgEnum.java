package util;

import java.io.File;
import java.util.List;

/** Named, extensible constants. STUB: signatures only. */
public abstract class OwgEnum<E extends OwgEnum<E>>{
	/** A built-in's name is the name of the static field that holds it. */
	public String getName(){return null;}
	/** @throws IllegalArgumentException when no constant of c has that name */
	public static <T extends OwgEnum<T>> T valueOf(Class<T> c,String name){throw new IllegalArgumentException(name);}
	/** Every constant of c: built-ins, clones and those read from files. */
	public static <T extends OwgEnum<T>> List<T> values(Class<T> c){return null;}
	/** Registers a copy under a new name; deep copies arrays and sets. */
	public E clone(boolean deep,String name){return null;}
	/** Reads every *ext file under dir with the ShallowSerializer, names it by its relative path less ext, calls readFromFile and registers it. */
	protected static <T extends OwgEnum<T>> void readDir(File dir,String relative,String ext,Class<T> c,boolean recursive){}
	protected void readFromFile(File f,String relativePath){}
	@Override
	public String toString(){return getName();}
}
