package game.environment;

import java.util.ArrayList;

/** A map from res/maps/<name>.txt: its name and its ground rectangles. */
public class GameMap{
	public String name;
	/** x1 y1 x2 y2 z, with x1<=x2 and y1<=y2. */
	final ArrayList<double[]> ground=new ArrayList<double[]>();
	
	GameMap(String name){this.name=name;}
}
