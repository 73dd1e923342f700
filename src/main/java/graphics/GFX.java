package graphics;

import com.jogamp.opengl.GL2;

/** STUB: signatures only. */
public class GFX{
	public static GL2 gl;
	public static GFX gfx;
	public static final float[] BLACK={0,0,0,1},MAGENTA={1,0,1,1},RED={1,0,0,1},GREEN={0,1,0,1},BLUE={0,0,1,1};
	
	public GLTextRenderer kirsty48,dueDate96,polyglott32;
	
	/** Called with a current context; sets gl, makes gfx and its fonts once, applies the graphics settings. */
	public static void init(GL2 gl){}
	/** Applies Main.gfxSettings (vsync, smoothTextures). */
	public static void applySettings(){}
	/** res/textures/<name>.png, cached. */
	public static Tex tex(String name){return null;}
	/** res/sprites/<name>_0.png, _1 ..., cached. */
	public static Tex spr(String name){return null;}
	public static HPRF genHPRF(int vUsage,int iUsage,int mode,boolean f0,boolean f1,boolean f2,boolean f3,boolean f4,boolean f5,boolean f6,String name){return null;}
	/** Fills in the current colour. */
	public static void drawRectangle(float x1,float y1,float x2,float y2){}
	/** The anchor point (a Compass ordinal) of the frame lands on x, y. */
	public static void drawTexture(Tex tex,int frame,float x,float y,float z,int anchor,float xScale,float yScale,float angle){}
}
