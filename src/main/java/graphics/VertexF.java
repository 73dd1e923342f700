package graphics;

/** STUB: signatures only. */
public class VertexF{
	public VertexF(float[] position,float[] normal,float[] color,float[] texCoord,float[] extra){}
}
