package game.environment;

/** STUB: signatures only. A map from res/maps/<name>.txt. */
public class GameMap{
	public String name;
}
