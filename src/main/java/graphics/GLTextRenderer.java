package graphics;

import java.awt.Font;
import java.awt.geom.Rectangle2D;

import com.jogamp.opengl.util.awt.TextRenderer;

import util.Compass;

/** Text in an AWT font, drawn in the current 2D space (y down). */
public class GLTextRenderer{
	public TextRenderer rasterizer;
	GLTextRenderer(int size){rasterizer=new TextRenderer(new Font(Font.SANS_SERIF,Font.PLAIN,size),true,true);}
	public float getStringWidth(String s){return (float)rasterizer.getBounds(s).getWidth();}
	public void setColor(float[] c){rasterizer.setColor(c[0],c[1],c[2],c[3]);}
	public void setColor(float r,float g,float b,float a){rasterizer.setColor(r,g,b,a);}
	public void begin(){rasterizer.begin3DRendering();}
	/** In the current 2D space (640x360 menu space, y down): the anchor point of the text's box lands on x, y. */
	public void draw(String str,float x,float y,Compass anchor,float scale){
		Rectangle2D b=rasterizer.getBounds(str);
		rasterizer.flush();
		GFX.gl.glPushMatrix();
		GFX.gl.glTranslated(x-(anchor.dx*b.getWidth()+b.getX())*scale,y-(anchor.dy*b.getHeight()+b.getY())*scale,0);
		GFX.gl.glScalef(scale,-scale,1);
		rasterizer.draw3D(str,0,0,0,1);
		rasterizer.flush();
		GFX.gl.glPopMatrix();
	}
	public void end(){rasterizer.end3DRendering();}
}
