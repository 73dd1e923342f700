package mechanics;

import game.Entity;

/** Entity bookkeeping: entities announce their creation, destruction and depth changes. */
public abstract class AbstractWorld{
	public abstract void instanceCreated(Entity e);
	public abstract void instanceDestroyed(Entity e);
	public abstract void preDepthChange(Entity e);
	public abstract void postDepthChange(Entity e);
}
