package io;

import io.controlMap.ControlMap;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;

import main.Main;

import mechanics.MouseFading;

/**
 * Input. AWT listeners on the canvas queue key and mouse events; dispatch() hands them out on the loop
 * thread. No game controller is connected on this machine: the controller side is a stand-in that
 * reports none (no button events, every axis at 0).
 */
public class IOH{
	public static ControlMap controls=new ControlMap();
	private static final ArrayList<IOHListener> listeners=new ArrayList<>();
	private static final ArrayList<IOHEvent> queue=new ArrayList<>();
	private static final HashSet<Integer> keysDown=new HashSet<>();
	private static volatile int mouseX,mouseY;
	private static volatile boolean movedSinceStep;
	private static boolean moved;
	private static Component canvas;
	private static Robot robot;
	
	/** Listens to the keys and the mouse on c. */
	public static void init(Component c){
		canvas=c;
		c.setFocusTraversalKeysEnabled(false);
		c.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){queue(0,e.getKeyCode());}
			public void keyReleased(KeyEvent e){queue(1,e.getKeyCode());}
		});
		MouseAdapter m=new MouseAdapter(){
			public void mousePressed(MouseEvent e){move(e);queue(2,e.getButton());}
			public void mouseReleased(MouseEvent e){move(e);queue(3,e.getButton());}
			public void mouseMoved(MouseEvent e){move(e);}
			public void mouseDragged(MouseEvent e){move(e);}
		};
		c.addMouseListener(m);
		c.addMouseMotionListener(m);
	}
	
	private static void move(MouseEvent e){
		mouseX=e.getX();
		mouseY=e.getY();
		movedSinceStep=true;
	}
	
	public static void queue(int type,int code){
		synchronized(queue){queue.add(new IOHEvent(type,code));}
	}
	
	/** Called before each step: hands the queued events to the listeners of the active state. */
	public static void dispatch(){
		IOHEvent[] events;
		synchronized(queue){
			events=queue.toArray(new IOHEvent[0]);
			queue.clear();
		}
		moved=movedSinceStep;
		movedSinceStep=false;
		if(moved)MouseFading.mouseEvent();
		for(IOHEvent e:events){
			if(e.eventType==0)keysDown.add(e.code);
			else if(e.eventType==1)keysDown.remove(e.code);
			if(e.eventType<2||e.eventType>3)MouseFading.otherEvent();
			for(IOHListener l:listeners.toArray(new IOHListener[0]))
				if(l.getAffiliation()==Main.state&&listeners.contains(l))l.handle(e);
		}
	}
	
	public static void addListener(IOHListener l){listeners.add(l);}
	public static void removeListener(IOHListener l){listeners.remove(l);}
	public static boolean isKeyDown(int keyCode){return keysDown.contains(keyCode);}
	public static int mouseX(){return mouseX;}
	public static int mouseY(){return mouseY;}
	/** Since the last step. */
	public static boolean mouseMoved(){return moved;}
	
	/** Moves the pointer to x, y in window space. */
	public static void warpPointer(int x,int y){
		if(canvas==null||!canvas.isShowing())return;
		try{
			if(robot==null)robot=new Robot();
			Point p=canvas.getLocationOnScreen();
			robot.mouseMove(p.x+x,p.y+y);
		}catch(AWTException e){
			System.err.println("Cannot move the pointer: "+e);
		}
	}
	
	/** Stand-in: no controller is connected, so the axes stay at 0. */
	public static final float[] axes=new float[2];
	public static float getAxisValue(int index,boolean deadzone){return axes[index];}
	public static int getXAxisIndex(){return 0;}
	public static int getYAxisIndex(){return 1;}
}
