/*
 * A transform whose apply starts deferred work and returns a FutureProcedure.
 */
package mechanics;

import util.FutureProcedure;

public interface ModelTransform{
	public FutureProcedure apply();
}
