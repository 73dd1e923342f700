package io.controlMap;

import io.IOH;
import io.IOHEvent;

import java.awt.event.KeyEvent;

import menu.Configurable;

/** A control: a key, and a controller button (componentIndex; povDirection -1 is a plain button). */
public class ButtonMapping implements Configurable{
	public int keyCode,componentIndex=-1,povDirection=-1;
	public ButtonMapping(int keyCode){this.keyCode=keyCode;}
	
	/** A press of its key, or of its controller button. */
	public boolean matches(IOHEvent e){
		return e.eventType==0&&e.code==keyCode||e.eventType==4&&povDirection==-1&&e.code==componentIndex;
	}
	
	/** Held down now. */
	public boolean isDown(){return IOH.isKeyDown(keyCode);}
	
	/** Binds the key or controller button that e presses; false when e is neither. */
	public boolean set(IOHEvent e){
		if(e.eventType==0)keyCode=e.code;
		else if(e.eventType==4){
			componentIndex=e.code;
			povDirection=-1;
		}else return false;
		return true;
	}
	
	@Override
	public String toString(){
		return KeyEvent.getKeyText(keyCode)+(componentIndex<0?"":" / "+componentIndex);
	}
}
