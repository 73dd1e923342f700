package mechanics;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/** How a parameter is parsed from text. */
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
	public static Object parse(Enum<?> p,Class<?> type,String text){
		text=text.trim();
		if(type==Boolean.class)return Boolean.parseBoolean(text);
		if(type==Float.class){
			float f=Float.parseFloat(text);
			return get(p,Angle.class)!=null?(float)Math.toRadians(f):f;
		}
		if(type!=String[].class)return text;
		Delimiters d=get(p,Delimiters.class);
		Filter f=get(p,Filter.class);
		ArrayList<String> r=new ArrayList<String>();
		for(String s:d==null?new String[]{text}:text.split(d.split(),-1)){
			if(f!=null)s=s.replaceAll(f.value(),"");
			if(!s.isEmpty()||d!=null&&d.retainEmptyStrings())r.add(s);
		}
		return r.toArray(new String[r.size()]);
	}
	
	/** The annotation c on the constant p, or null. */
	public static <A extends Annotation> A get(Enum<?> p,Class<A> c){
		try{
			return p.getDeclaringClass().getField(p.name()).getAnnotation(c);
		}catch(NoSuchFieldException e){
			throw new IllegalArgumentException(e);
		}
	}
}
