package graphics;

import com.jogamp.opengl.util.texture.Texture;

/** STUB: signatures only. Texture frames. */
public class Tex{
	public Texture[] tex;
	public int length;
	public void enable(int unit){}
	public void disable(){}
}
