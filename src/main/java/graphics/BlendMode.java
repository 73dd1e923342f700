package graphics;

import static com.jogamp.opengl.GL2.*;

/** Blending as (RGB equation, RGB source and destination factors, alpha source and destination factors). */
public enum BlendMode{
	ADD(GL_FUNC_ADD,GL_SRC_ALPHA,GL_ONE,GL_ZERO,GL_ONE),
	NORMAL(GL_FUNC_ADD,GL_SRC_ALPHA,GL_ONE_MINUS_SRC_ALPHA,GL_ONE,GL_ONE_MINUS_SRC_ALPHA),
	/** The minimum of source and destination colour; the destination alpha stays. */
	MIN_RGB(GL_MIN,GL_ONE,GL_ONE,GL_ZERO,GL_ONE),
	PREMULTIPLIED(GL_FUNC_ADD,GL_ONE,GL_ONE_MINUS_SRC_ALPHA,GL_ONE,GL_ONE_MINUS_SRC_ALPHA);
	private final int eq,src,dst,srcA,dstA;
	BlendMode(int eq,int src,int dst,int srcA,int dstA){this.eq=eq;this.src=src;this.dst=dst;this.srcA=srcA;this.dstA=dstA;}
	public void set(){
		GFX.gl.glEnable(GL_BLEND);
		GFX.gl.glBlendEquationSeparate(eq,GL_FUNC_ADD);
		GFX.gl.glBlendFuncSeparate(src,dst,srcA,dstA);
	}
}
