package graphics;

import com.jogamp.opengl.util.awt.TextRenderer;

import util.Compass;

/** STUB: signatures only. */
public class GLTextRenderer{
	public TextRenderer rasterizer;
	public float getStringWidth(String s){return 0;}
	public void setColor(float[] c){}
	public void setColor(float r,float g,float b,float a){}
	public void begin(){}
	/** In the current 2D space (640x360 menu space, y down), anchored by the Compass. */
	public void draw(String str,float x,float y,Compass anchor,float scale){}
	public void end(){}
}
