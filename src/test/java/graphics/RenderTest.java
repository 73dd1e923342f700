/*
 * Renders into a 640x360 orthographic space with y down and counts pixels whose red byte exceeds
 * 128. These counts check rectangle and texture placement, the nearest filter after smooth
 * textures are turned off, the vertex limit of a vertex buffer, and anchored text.
 */
package graphics;

import static org.junit.Assert.*;
import static com.jogamp.opengl.GL2.*;

import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;

import com.jogamp.opengl.GL2;

import main.Main;
import testutil.GLContext;
import util.Compass;

public class RenderTest{
	GL2 gl;
	
	@Before
	public void setUp(){
		gl=GLContext.current();
		gl.glMatrixMode(GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrtho(0,640,360,0,-1,1);
		gl.glMatrixMode(GL_MODELVIEW);
		clear();
		gl.glColor4f(1,1,1,1);
	}
	void clear(){gl.glClear(GL_COLOR_BUFFER_BIT);}
	int all(){return lit(0,0,640,360);}
	int lit(int x1,int y1,int x2,int y2){
		// glReadPixels returns rows bottom-up, so menu row y is read from buffer row 359-y.
		ByteBuffer b=ByteBuffer.allocateDirect(640*360*4);
		gl.glReadPixels(0,0,640,360,GL_RGBA,GL_UNSIGNED_BYTE,b);
		int n=0;
		for(int y=y1;y<y2;y++)for(int x=x1;x<x2;x++)if((b.get(((359-y)*640+x)*4)&0xff)>128)n++;
		return n;
	}
	@Test
	public void drawsAnchored(){
		GFX.drawRectangle(10,10,50,30);
		// The 40x20 rectangle lights exactly 800 pixels, all inside its bounds.
		assertEquals(800,lit(10,10,50,30));
		assertEquals(800,all());
		clear();
		Tex t=GFX.tex("checkpoint");
		GFX.drawTexture(t,0,200,100,0,7,.5f,.5f,0);
		GFX.drawTexture(t,0,300,100,0,5,.5f,.5f,0);
		// Each draw lights a 32x32 square (1024 pixels), one left of x 200 and one right of x 300,
		// both ending at y 100.
		assertEquals(1024,lit(168,68,200,100));
		assertEquals(1024,lit(300,68,332,100));
		assertEquals(2048,all());
		assertEquals(1,GFX.tex("_none").tex[0].getWidth());
		// The flag is restored after applySettings, so the texture keeps GL_NEAREST while later
		// code reads smooth textures as on.
		Main.gfxSettings.smoothTextures=false;
		GFX.applySettings();
		Main.gfxSettings.smoothTextures=true;
		int[] f=new int[1];
		t.tex[0].bind(gl);
		gl.glGetTexParameteriv(GL_TEXTURE_2D,GL_TEXTURE_MAG_FILTER,f,0);
		assertEquals(GL_NEAREST,f[0]);
	}
	@Test
	public void rendersLimit(){
		HPRF h=GFX.genHPRF(GL_DYNAMIC_DRAW,GL_STATIC_DRAW,GL_TRIANGLE_STRIP,false,true,true,false,false,false,false,"t");
		for(int i=0;i<4;i++){
			h.addIndex(i);
			h.addVertex(new VertexF(new float[]{i%2*100,i/2*100,0},null,GFX.RED,null,null));
		}
		h.end();
		gl.glColor4f(0,0,0,1);
		h.setRenderLimit(3);
		h.render();
		// A limit of 3 draws one strip triangle, half of the 100x100 square plus its diagonal:
		// 100*101/2 = 5050, within 100.
		assertEquals(5050,all(),100);
		// With 7 floats per vertex, index 21 is the first coordinate of vertex 3; requestVUpdate
		// marks those 7 floats for upload.
		h.getVData()[3*7]=200;
		h.requestVUpdate(3*7,7);
		h.setRenderLimit(4);
		h.render();
		assertTrue(lit(100,0,640,360)>4000);
	}
	@Test
	public void anchorsText(){
		GLTextRenderer f=GFX.gfx.polyglott32;
		f.setColor(GFX.RED);
		f.begin();
		// NORTHWEST anchors the text's top-left corner at the point and SOUTHEAST its bottom-right
		// corner, so each T lies inside its checked box. The doubled scale must light more than
		// twice as many pixels.
		f.draw("T",100,100,Compass.NORTHWEST,1);
		f.draw("T",300,300,Compass.SOUTHEAST,2);
		f.end();
		int a=lit(100,100,150,150),b=lit(240,240,300,300);
		assertTrue(a>20&&b>2*a);
		assertEquals(a+b,all());
		// The top band holds the T's crossbar, so it is brighter than a band lower down where only
		// the stem is.
		assertTrue(lit(100,100,150,110)>lit(100,130,150,140));
	}
}
