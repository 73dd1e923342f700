package io;

/** An input event. Types 0/1 key press/release, 2/3 mouse, 4/5 controller buttons, 8-11 directions. */
public class IOHEvent{
	public final int eventType,code;
	public IOHEvent(int eventType,int code){this.eventType=eventType;this.code=code;}
	/** The release of the same key or button as the press e. */
	public boolean isInverse(IOHEvent e){
		return e!=null&&e.eventType<6&&e.eventType%2==0&&eventType==e.eventType+1&&code==e.code;
	}
}
