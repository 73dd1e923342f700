package graphics;

/** A vertex for an HPRF; a null part is written as zeros where the layout has it, and extra is not in any layout. */
public class VertexF{
	final float[][] parts;
	public VertexF(float[] position,float[] normal,float[] color,float[] texCoord,float[] extra){
		parts=new float[][]{position,normal,color,texCoord,extra};
	}
}
