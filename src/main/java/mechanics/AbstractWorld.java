package mechanics;

import game.Entity;

/** STUB: signatures only. Entity bookkeeping. */
public abstract class AbstractWorld{
	public abstract void instanceCreated(Entity e);
	public abstract void instanceDestroyed(Entity e);
	public abstract void preDepthChange(Entity e);
	public abstract void postDepthChange(Entity e);
}
