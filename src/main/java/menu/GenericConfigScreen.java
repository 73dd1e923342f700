package menu;

import java.util.ArrayList;

/** STUB: to be written. */
public class GenericConfigScreen extends FixedNavigationScreen{
	public GenericConfigScreen(MenuMan menuMan,Object writable,Object live,String name,Enum<?>[] presets){super(menuMan,name);}
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return null;}
	protected void escape(boolean mouse){}
}
