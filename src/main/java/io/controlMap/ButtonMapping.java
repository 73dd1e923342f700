package io.controlMap;

import io.IOHEvent;

import menu.Configurable;

/** STUB: signatures only. */
public class ButtonMapping implements Configurable{
	public int keyCode,componentIndex=-1,povDirection=-1;
	public ButtonMapping(int keyCode){this.keyCode=keyCode;}
	public boolean matches(IOHEvent e){return false;}
	/** Held down now. */
	public boolean isDown(){return false;}
}
