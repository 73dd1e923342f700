package io;

/** STUB: signatures only. Types 0/1 keys, 2/3 mouse, 4/5 controller buttons, 8-11 directions. */
public class IOHEvent{
	public final int eventType,code;
	public IOHEvent(int eventType,int code){this.eventType=eventType;this.code=code;}
	/** The release of the same key or button as the press e. */
	public boolean isInverse(IOHEvent e){return false;}
}
