/*
 * Vertices given to addVertex are flattened into a float list in layout order, and indices given
 * to addIndex are kept in order. end uploads both once into a vertex buffer and an element buffer,
 * so it must come before requestVUpdate or render. Afterwards getVData and requestVUpdate change
 * ranges in place, and render draws renderLimit indices in the given mode.
 */
package graphics;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.*;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/** An indexed vertex buffer in GL buffer objects. A vertex is its position, then normal, colour and texture coordinates where the layout has them. */
public class HPRF{
	/** In floats. */
	public int vertexStride,colorPointer;
	private final int vUsage,iUsage,mode;
	private final int[] sizes,off=new int[4],ids=new int[2];
	private final List<Float> verts=new ArrayList<>();
	private final List<Integer> indices=new ArrayList<>();
	private float[] vData;
	private FloatBuffer vBuf;
	private int renderLimit;
	
	HPRF(int vUsage,int iUsage,int mode,boolean normal,boolean pos3,boolean color,boolean texCoord){
		this.vUsage=vUsage;this.iUsage=iUsage;this.mode=mode;
		// Floats per part in the order position, normal, colour, texture coordinates; 0 means the
		// part is absent.
		sizes=new int[]{pos3?3:2,normal?3:0,color?4:0,texCoord?2:0};
		// The offsets are a running sum: sizes {3,0,4,2} give off {0,3,3,7} and a stride of 9.
		for(int p=1;p<4;p++)off[p]=off[p-1]+sizes[p-1];
		colorPointer=off[2];
		vertexStride=off[3]+sizes[3];
	}
	public void addIndex(int i){indices.add(i);}
	public void addVertex(VertexF v){
		// A part the layout has but v leaves null is filled with zeros, so every vertex takes
		// exactly vertexStride floats.
		for(int p=0;p<4;p++)for(int i=0;i<sizes[p];i++)verts.add(v.parts[p]==null?0:v.parts[p][i]);
	}
	/** Uploads the vertices and indices; render draws all indices until setRenderLimit. */
	public void end(){
		GL2 gl=GFX.gl;
		vData=new float[verts.size()];
		for(int i=0;i<vData.length;i++)vData[i]=verts.get(i);
		// Each end resets renderLimit to draw every index.
		IntBuffer iBuf=Buffers.newDirectIntBuffer(renderLimit=indices.size());
		for(int i:indices)iBuf.put(i);
		vBuf=Buffers.newDirectFloatBuffer(vData);
		gl.glGenBuffers(2,ids,0);
		gl.glBindBuffer(GL.GL_ARRAY_BUFFER,ids[0]);
		gl.glBufferData(GL.GL_ARRAY_BUFFER,vData.length*4L,vBuf,vUsage);
		gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,ids[1]);
		// Rewinding is needed because the puts moved iBuf's position to its end.
		gl.glBufferData(GL.GL_ELEMENT_ARRAY_BUFFER,renderLimit*4L,iBuf.rewind(),iUsage);
		bind(0,0);
	}
	private void bind(int v,int i){
		GFX.gl.glBindBuffer(GL.GL_ARRAY_BUFFER,v);
		GFX.gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,i);
	}
	public float[] getVData(){return vData;}
	/** Uploads length floats of getVData() from start. */
	public void requestVUpdate(int start,int length){
		vBuf.position(start);
		// Position goes back to start so glBufferSubData reads from there; offsets are in bytes, 4
		// per float.
		vBuf.put(vData,start,length).position(start);
		bind(ids[0],0);
		GFX.gl.glBufferSubData(GL.GL_ARRAY_BUFFER,start*4L,length*4L,vBuf);
		bind(0,0);
	}
	/** The number of indices that render draws. */
	public void setRenderLimit(int n){renderLimit=n;}
	public void render(){
		GL2 gl=GFX.gl;
		// The stride is in bytes.
		int s=vertexStride*4;
		int[] states={GL2.GL_VERTEX_ARRAY,GL2.GL_NORMAL_ARRAY,GL2.GL_COLOR_ARRAY,GL2.GL_TEXTURE_COORD_ARRAY};
		bind(ids[0],ids[1]);
		for(int p=0;p<4;p++)if(sizes[p]>0)gl.glEnableClientState(states[p]);
		gl.glVertexPointer(sizes[0],GL.GL_FLOAT,s,0);
		if(sizes[1]>0)gl.glNormalPointer(GL.GL_FLOAT,s,off[1]*4L);
		if(sizes[2]>0)gl.glColorPointer(4,GL.GL_FLOAT,s,off[2]*4L);
		if(sizes[3]>0)gl.glTexCoordPointer(2,GL.GL_FLOAT,s,off[3]*4L);
		gl.glDrawElements(mode,renderLimit,GL.GL_UNSIGNED_INT,0);
		// All four arrays are disabled, including ones this layout never enabled.
		for(int a:states)gl.glDisableClientState(a);
		bind(0,0);
	}
	public void dispose(GL gl){gl.glDeleteBuffers(2,ids,0);}
}
