package graphics;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.*;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureIO;
import com.jogamp.opengl.util.texture.TextureCoords;
import com.jogamp.opengl.util.texture.awt.AWTTextureIO;

import main.Main;
import util.Compass;

/** Textures, fonts, vertex buffers and plain drawing on the current GL context. */
public class GFX{
	public static GL2 gl;
	public static GFX gfx;
	public static final float[] BLACK={0,0,0,1},MAGENTA={1,0,1,1},RED={1,0,0,1},GREEN={0,1,0,1},BLUE={0,0,1,1};
	private static final Map<String,Tex> TEXTURES=new HashMap<>();
	
	/** AWT fonts of the named sizes stand in for the custom fonts (missing art). */
	public GLTextRenderer kirsty48=new GLTextRenderer(48),dueDate96=new GLTextRenderer(96),polyglott32=new GLTextRenderer(32);
	
	/** Called with a current context; sets gl, makes gfx and its fonts once, applies the graphics settings. */
	public static void init(GL2 gl){
		GFX.gl=gl;
		if(gfx==null)gfx=new GFX();
		applySettings();
	}
	/** Applies Main.gfxSettings: vsync as the swap interval, smoothTextures as linear (else nearest) filtering. */
	public static void applySettings(){
		gl.setSwapInterval(Main.gfxSettings.vsync?1:0);
		for(Tex t:TEXTURES.values())for(Texture x:t.tex)filter(x);
	}
	private static void filter(Texture t){
		int f=Main.gfxSettings.smoothTextures?GL.GL_LINEAR:GL.GL_NEAREST;
		t.setTexParameteri(gl,GL.GL_TEXTURE_MIN_FILTER,f);
		t.setTexParameteri(gl,GL.GL_TEXTURE_MAG_FILTER,f);
	}
	/** res/textures/<name>.png, cached. A missing file gives a warning and a blank 1x1 white texture. */
	public static Tex tex(String name){return TEXTURES.computeIfAbsent("textures/"+name,k->new Tex(new Texture[]{load("res/"+k+".png")}));}
	/** res/sprites/<name>_0.png, _1 ..., cached. */
	public static Tex spr(String name){
		return TEXTURES.computeIfAbsent("sprites/"+name,k->{
			List<Texture> l=new ArrayList<>();
			do l.add(load("res/"+k+"_"+l.size()+".png"));while(new File("res/"+k+"_"+l.size()+".png").isFile());
			return new Tex(l.toArray(new Texture[0]));
		});
	}
	private static Texture load(String f){
		Texture t;
		try{
			t=TextureIO.newTexture(new File(f),false);
		}catch(IOException|RuntimeException e){
			System.err.println("Warning: "+e);
			BufferedImage img=new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
			img.setRGB(0,0,-1);
			t=AWTTextureIO.newTexture(gl.getGLProfile(),img,false);
		}
		filter(t);
		return t;
	}
	/** The flags set the vertex layout: normals, 3D (else 2D) positions, colours, texture coordinates; the other three are unused. */
	public static HPRF genHPRF(int vUsage,int iUsage,int mode,boolean normal,boolean pos3,boolean color,boolean texCoord,boolean unused1,boolean unused2,boolean unused3,String name){
		return new HPRF(vUsage,iUsage,mode,normal,pos3,color,texCoord);
	}
	/** Fills in the current colour. */
	public static void drawRectangle(float x1,float y1,float x2,float y2){
		gl.glBegin(GL2.GL_QUADS);
		gl.glVertex2f(x1,y1);gl.glVertex2f(x2,y1);gl.glVertex2f(x2,y2);gl.glVertex2f(x1,y2);
		gl.glEnd();
	}
	/** The anchor point (a Compass ordinal, y down) of the frame lands on x, y, z; the frame is scaled, then turned by angle (radians) about that point. */
	public static void drawTexture(Tex tex,int frame,float x,float y,float z,int anchor,float xScale,float yScale,float angle){
		Texture t=tex.tex[frame];
		Compass c=Compass.values()[anchor];
		float w=t.getImageWidth(),h=t.getImageHeight(),x0=-c.dx*w,y0=-c.dy*h;
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);
		gl.glRotated(Math.toDegrees(angle),0,0,1);
		gl.glScalef(xScale,yScale,1);
		drawTexture(t,x0,y0,w,h);
		gl.glPopMatrix();
	}
	/** Draws t on the rectangle x, y, w, h (y down) of the current space. */
	public static void drawTexture(Texture t,float x,float y,float w,float h){
		TextureCoords tc=t.getImageTexCoords();
		t.enable(gl);
		t.bind(gl);
		gl.glBegin(GL2.GL_QUADS);
		gl.glTexCoord2f(tc.left(),tc.top());gl.glVertex2f(x,y);
		gl.glTexCoord2f(tc.right(),tc.top());gl.glVertex2f(x+w,y);
		gl.glTexCoord2f(tc.right(),tc.bottom());gl.glVertex2f(x+w,y+h);
		gl.glTexCoord2f(tc.left(),tc.bottom());gl.glVertex2f(x,y+h);
		gl.glEnd();
		t.disable(gl);
	}
}
