package mechanics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** STUB: signatures only. How a parameter is parsed from text. */
public class SP{
	/** The text is degrees, the value radians. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Angle{}
	
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Delimiters{
		String display();
		String split();
		boolean retainEmptyStrings();
	}
	
	/** Matches are stripped from each part. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Filter{
		String value();
	}
	
	/** Parses text for the parameter p of a Customizable, whose current value gives the type. */
	public static Object parse(Enum<?> p,Class<?> type,String text){return null;}
}
