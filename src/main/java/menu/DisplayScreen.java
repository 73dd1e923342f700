package menu;

import java.util.ArrayList;

/** STUB: to be written. */
public class DisplayScreen extends FixedNavigationScreen{
	public DisplayScreen(MenuMan menuMan){super(menuMan,"");}
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return null;}
	protected void escape(boolean mouse){}
}
