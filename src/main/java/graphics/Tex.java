package graphics;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.util.texture.Texture;

/** Texture frames. */
public class Tex{
	public Texture[] tex;
	public int length;
	private int unit;
	Tex(Texture[] tex){this.tex=tex;length=tex.length;}
	/** Binds the first frame to the texture unit and enables texturing there. */
	public void enable(int unit){
		this.unit=unit;
		GFX.gl.glActiveTexture(GL.GL_TEXTURE0+unit);
		tex[0].enable(GFX.gl);
		tex[0].bind(GFX.gl);
	}
	public void disable(){
		tex[0].disable(GFX.gl);
		GFX.gl.glActiveTexture(GL.GL_TEXTURE0);
	}
}
