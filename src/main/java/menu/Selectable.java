package menu;

/** A box in menu space on a screen that can be highlighted and pressed, with its neighbours. */
public class Selectable<T>{
	public final MenuScreen<?> screen;
	public final T info;
	public int x,y,width,height;
	public Selectable<?> up,down,left,right;
	
	public Selectable(MenuScreen<?> screen,T info){this.screen=screen;this.info=info;}
	public int x(){return x;}
	public int y(){return y;}
	public int width(){return width;}
	public int height(){return height;}
	public Selectable<?> up(){return up;}
	public Selectable<?> down(){return down;}
	public Selectable<?> left(){return left;}
	public Selectable<?> right(){return right;}
	public void highlight(){screen.highlight=this;}
	public void primaryPress(boolean mouse){}
	public void primaryDrag(){}
	/** ok: the press completes; false: it failed (the screen plays the invalid sound). */
	public boolean primaryRelease(boolean mouse,boolean ok){return ok;}
	public void secondaryPress(boolean mouse){}
	public boolean secondaryRelease(boolean mouse,boolean ok){return false;}
	public boolean isPrimaryDraggable(){return false;}
}
