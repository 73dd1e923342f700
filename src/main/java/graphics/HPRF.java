package graphics;

import com.jogamp.opengl.GL;

/** STUB: signatures only. An indexed vertex buffer. */
public class HPRF{
	/** In floats. */
	public int vertexStride,colorPointer;
	public void addIndex(int i){}
	public void addVertex(VertexF v){}
	public void end(){}
	public float[] getVData(){return null;}
	public void requestVUpdate(int start,int length){}
	public void setRenderLimit(int n){}
	public void render(){}
	public void dispose(GL gl){}
}
