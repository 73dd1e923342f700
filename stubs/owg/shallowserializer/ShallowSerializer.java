package owg.shallowserializer;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.Charset;

/** STUB: signatures only. */
public class ShallowSerializer<T>{
	public ShallowSerializer(Class<T> type){}
	public void setCharset(Charset charset){}
	/** @throws RuntimeException (IllegalArgumentException for bad values) when the file can't be read */
	public T read(File f){return null;}
	public void write(T obj,File f){}
	public static <T> void registerInternalParser(Class<T> type,Parser<T> parser){}
	public static <T> void registerInternalSerializer(Class<T> type,ToString<T> serializer){}
	
	public interface ToString<T>{
		public String toString(T obj);
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Comment{
		String value();
	}
}
