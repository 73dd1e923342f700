package graphics;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/** An indexed vertex buffer in GL buffer objects. A vertex is: position (2 or 3 floats), then normal (3), colour (4), texture coordinates (2), extra (4) where the layout has them. */
public class HPRF{
	/** In floats. */
	public int vertexStride,colorPointer;
	private final int vUsage,iUsage,mode,posSize,normalPointer,texPointer,extraPointer;
	private final int[] sizes=new int[5],ids=new int[2];
	private final List<Float> verts=new ArrayList<>();
	private final List<Integer> indices=new ArrayList<>();
	private float[] vData;
	private FloatBuffer vBuf;
	private int renderLimit;
	
	HPRF(int vUsage,int iUsage,int mode,boolean normal,boolean pos3,boolean color,boolean texCoord,boolean extra){
		this.vUsage=vUsage;this.iUsage=iUsage;this.mode=mode;
		sizes[0]=posSize=pos3?3:2;
		sizes[1]=normal?3:0;sizes[2]=color?4:0;sizes[3]=texCoord?2:0;sizes[4]=extra?4:0;
		normalPointer=posSize;
		colorPointer=normalPointer+sizes[1];
		texPointer=colorPointer+sizes[2];
		extraPointer=texPointer+sizes[3];
		vertexStride=extraPointer+sizes[4];
	}
	public void addIndex(int i){indices.add(i);}
	public void addVertex(VertexF v){
		for(int p=0;p<5;p++)for(int i=0;i<sizes[p];i++)verts.add(v.parts[p]==null?0:v.parts[p][i]);
	}
	/** Uploads the vertices and indices added so far; everything is rendered until setRenderLimit. */
	public void end(){
		GL2 gl=GFX.gl;
		vData=new float[verts.size()];
		for(int i=0;i<vData.length;i++)vData[i]=verts.get(i);
		IntBuffer iBuf=Buffers.newDirectIntBuffer(indices.size());
		for(int i:indices)iBuf.put(i);
		vBuf=Buffers.newDirectFloatBuffer(vData);
		renderLimit=indices.size();
		gl.glGenBuffers(2,ids,0);
		gl.glBindBuffer(GL.GL_ARRAY_BUFFER,ids[0]);
		gl.glBufferData(GL.GL_ARRAY_BUFFER,vData.length*4L,vBuf,vUsage);
		gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,ids[1]);
		gl.glBufferData(GL.GL_ELEMENT_ARRAY_BUFFER,indices.size()*4L,iBuf.rewind(),iUsage);
		gl.glBindBuffer(GL.GL_ARRAY_BUFFER,0);
		gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,0);
	}
	public float[] getVData(){return vData;}
	/** Uploads length floats of getVData() from start. */
	public void requestVUpdate(int start,int length){
		vBuf.position(start);
		vBuf.put(vData,start,length).position(start);
		GFX.gl.glBindBuffer(GL.GL_ARRAY_BUFFER,ids[0]);
		GFX.gl.glBufferSubData(GL.GL_ARRAY_BUFFER,start*4L,length*4L,vBuf);
		GFX.gl.glBindBuffer(GL.GL_ARRAY_BUFFER,0);
	}
	/** The number of indices that render draws. */
	public void setRenderLimit(int n){renderLimit=n;}
	public void render(){
		GL2 gl=GFX.gl;
		int s=vertexStride*4;
		gl.glBindBuffer(GL.GL_ARRAY_BUFFER,ids[0]);
		gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,ids[1]);
		gl.glEnableClientState(GL2.GL_VERTEX_ARRAY);
		gl.glVertexPointer(posSize,GL.GL_FLOAT,s,0);
		if(sizes[1]>0){gl.glEnableClientState(GL2.GL_NORMAL_ARRAY);gl.glNormalPointer(GL.GL_FLOAT,s,normalPointer*4L);}
		if(sizes[2]>0){gl.glEnableClientState(GL2.GL_COLOR_ARRAY);gl.glColorPointer(4,GL.GL_FLOAT,s,colorPointer*4L);}
		if(sizes[3]>0){gl.glEnableClientState(GL2.GL_TEXTURE_COORD_ARRAY);gl.glTexCoordPointer(2,GL.GL_FLOAT,s,texPointer*4L);}
		if(sizes[4]>0){
			gl.glClientActiveTexture(GL.GL_TEXTURE1);
			gl.glEnableClientState(GL2.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(4,GL.GL_FLOAT,s,extraPointer*4L);
		}
		gl.glDrawElements(mode,renderLimit,GL.GL_UNSIGNED_INT,0);
		if(sizes[4]>0){gl.glDisableClientState(GL2.GL_TEXTURE_COORD_ARRAY);gl.glClientActiveTexture(GL.GL_TEXTURE0);}
		for(int a:new int[]{GL2.GL_VERTEX_ARRAY,GL2.GL_NORMAL_ARRAY,GL2.GL_COLOR_ARRAY,GL2.GL_TEXTURE_COORD_ARRAY})gl.glDisableClientState(a);
		gl.glBindBuffer(GL.GL_ARRAY_BUFFER,0);
		gl.glBindBuffer(GL.GL_ELEMENT_ARRAY_BUFFER,0);
	}
	public void dispose(GL gl){gl.glDeleteBuffers(2,ids,0);}
}
