package mechanics;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/** Hides the pointer over the component after non-mouse input; a mouse move shows it again. */
public class MouseFading{
	public static Component component;
	private static Cursor blank;
	private static boolean hidden;
	
	public static void otherEvent(){show(false);}
	public static void mouseEvent(){show(true);}
	
	private static void show(boolean show){
		if(component==null||hidden!=show)return;
		if(blank==null)blank=Toolkit.getDefaultToolkit().createCustomCursor(new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB),new Point(),"none");
		hidden=!show;
		component.setCursor(show?Cursor.getDefaultCursor():blank);
	}
}
