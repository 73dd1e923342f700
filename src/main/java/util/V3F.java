package util;

/** A 3D vector of floats. */
public class V3F{
	public float[] p=new float[3];
	
	public V3F set(double[] d){for(int i=0;i<3;i++)p[i]=(float)d[i];return this;}
	public V3F set(V3F o){System.arraycopy(o.p,0,p,0,3);return this;}
	/** Moves the fraction f of the way toward other. */
	public V3F makeAverage(V3F other,float f){for(int i=0;i<3;i++)p[i]+=(other.p[i]-p[i])*f;return this;}
	public void toFloat(float[] dst,int offset){System.arraycopy(p,0,dst,offset,3);}
}
