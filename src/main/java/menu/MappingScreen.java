/*
 * Shows one row per ButtonMapping field of ControlMap, read from IOH.controls, followed by Go
 * Back. Pressing a row starts configuring that mapping, and refresh shows a prompt on it.
 * handleConfiguration then receives input events until one is accepted by the mapping or Escape
 * cancels. After either, configuring is cleared and every label is rebuilt.
 */
package menu;

import io.IOH;
import io.IOHEvent;
import io.controlMap.ButtonMapping;
import io.controlMap.ControlMap;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** A row per mapping of IOH.controls: pressing one configures it, the next key or controller button is bound, Escape cancels. */
public class MappingScreen extends FixedNavigationScreen{
	private ArrayList<Selectable<ButtonInfo>> allButtons=new ArrayList<Selectable<ButtonInfo>>();
	/**
	 * mappings and names run parallel to the buttons: index i is row i, because all three are
	 * added together before Go Back.
	 */
	private ArrayList<ButtonMapping> mappings=new ArrayList<ButtonMapping>();
	private ArrayList<String> names=new ArrayList<String>();
	
	public MappingScreen(MenuMan menuMan){
		super(menuMan,text(MappingScreen.class,"Title","Configure Controls"));
		for(Field f:ControlMap.class.getFields())
			if(f.getType()==ButtonMapping.class){
				// The mapping object held by IOH.controls itself, so binding it changes the live
				// controls.
				ButtonMapping m=(ButtonMapping)GenericConfigScreen.get(f,IOH.controls);
				mappings.add(m);
				names.add(text(f.getName(),label(f.getName())));
				button("",mouse->{
					configure(m);
					refresh();
				});
			}
		button(text("GoBack","Go Back"),null);
		highlight=allButtons.get(0);
		refresh();
	}
	
	private void refresh(){
		for(int i=0;i<mappings.size();i++)
			allButtons.get(i).info.text=names.get(i)+": "+(isConfiguring(mappings.get(i))?text("PressKey","press a key, Escape cancels"):mappings.get(i));
	}
	
	@Override
	public void handleConfiguration(IOHEvent e,Configurable c){
		// A key-press of Escape cancels with the back sound and leaves the mapping as it was. Any
		// other event is offered to set, and a rejected one returns early, so configuring stays on
		// and the next event is tried.
		if(e.eventType==0&&e.code==KeyEvent.VK_ESCAPE)MenuMan.playBack();
		else if(!((ButtonMapping)c).set(e))return;
		configuring=null;
		refresh();
	}
	
	@Override
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return allButtons;}
	
	@Override
	protected void escape(boolean mouse){
		backToOptions(mouse);
	}
}
