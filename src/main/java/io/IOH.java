package io;

import io.controlMap.ControlMap;

/** STUB: signatures only. */
public class IOH{
	public static ControlMap controls=new ControlMap();
	public static void addListener(IOHListener l){}
	public static void removeListener(IOHListener l){}
	public static boolean isKeyDown(int keyCode){return false;}
	public static int mouseX(){return 0;}
	public static int mouseY(){return 0;}
	/** Since the last step. */
	public static boolean mouseMoved(){return false;}
	public static void warpPointer(int x,int y){}
	public static float getAxisValue(int index,boolean deadzone){return 0;}
	public static int getXAxisIndex(){return 0;}
	public static int getYAxisIndex(){return 1;}
}
