/*
 * A HashSet of PonyQuirk. of drops duplicate arguments, and each factory call returns a new set.
 */
package mechanics;

import java.util.Collections;
import java.util.HashSet;

/** A set of PonyQuirk. */
public class PonyQuirkSet extends HashSet<PonyQuirk>{
	private static final long serialVersionUID=1L;
	
	public static PonyQuirkSet of(PonyQuirk... quirks){
		PonyQuirkSet r=new PonyQuirkSet();
		Collections.addAll(r,quirks);
		return r;
	}
	public static PonyQuirkSet empty(){return new PonyQuirkSet();}
}
