package game.particles;

/** What the world draws last, blended. */
public interface Particle{}
