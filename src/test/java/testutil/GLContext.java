package testutil;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;

import graphics.GFX;

/** Gives tests a current GL2 context (offscreen, on the calling thread) and initializes GFX with it. */
public final class GLContext{
	private static GLAutoDrawable drawable;
	
	public static synchronized GL2 current(){
		if(drawable==null){
			GLProfile p=GLProfile.get(GLProfile.GL2);
			GLCapabilities caps=new GLCapabilities(p);
			caps.setOnscreen(false);
			drawable=GLDrawableFactory.getFactory(p).createOffscreenAutoDrawable(null,caps,null,640,360);
			drawable.display();
		}
		drawable.getContext().makeCurrent();
		GL2 gl=drawable.getGL().getGL2();
		GFX.init(gl);
		return gl;
	}
}
