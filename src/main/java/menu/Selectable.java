package menu;

/** STUB: signatures only. */
public class Selectable<T>{
	public int x(){return 0;}
	public int y(){return 0;}
	public int width(){return 0;}
	public int height(){return 0;}
	public Selectable<?> up(){return null;}
	public Selectable<?> down(){return null;}
	public Selectable<?> left(){return null;}
	public Selectable<?> right(){return null;}
	public void highlight(){}
	public void primaryPress(boolean mouse){}
	public void primaryDrag(){}
	public boolean primaryRelease(boolean mouse,boolean ok){return false;}
	public void secondaryPress(boolean mouse){}
	public boolean secondaryRelease(boolean mouse,boolean ok){return false;}
	public boolean isPrimaryDraggable(){return false;}
}
