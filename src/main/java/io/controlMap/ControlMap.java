/*
 * Holds the control bindings and menu options as public mutable fields. Each binding defaults to a
 * KeyEvent key with no controller button set.
 */
package io.controlMap;

import java.awt.event.KeyEvent;

/** The controls: the mappings, the menu button settings and the controller (a stand-in: none connected). */
public class ControlMap{
	public ButtonMapping moveLeft=new ButtonMapping(KeyEvent.VK_LEFT),moveRight=new ButtonMapping(KeyEvent.VK_RIGHT),
		moveUp=new ButtonMapping(KeyEvent.VK_UP),moveDown=new ButtonMapping(KeyEvent.VK_DOWN),
		jump=new ButtonMapping(KeyEvent.VK_Z),attack=new ButtonMapping(KeyEvent.VK_X),dodge=new ButtonMapping(KeyEvent.VK_C),
		flap=new ButtonMapping(KeyEvent.VK_A),pause=new ButtonMapping(KeyEvent.VK_P),map=new ButtonMapping(KeyEvent.VK_M),
		documents=new ButtonMapping(KeyEvent.VK_D);
	public Setting<MenuButtonMode> menuButtonMode=new Setting<MenuButtonMode>(MenuButtonMode.DEFAULT);
	/**
	 * axisMenuMovement starts true, and swapMenuButtons starts false.
	 */
	public Setting<Boolean> swapMenuButtons=new Setting<Boolean>(false),axisMenuMovement=new Setting<Boolean>(true);
	/**
	 * Starts with isGameController false.
	 */
	public ControllerID currentControllerID=new ControllerID();
}
