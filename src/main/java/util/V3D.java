/*
 * Keeps x, y, z in p. set, add, multiply and z change the vector in place and return it, while
 * clone and distance leave it unchanged.
 */
package util;

/** A 3D vector of doubles. The changing methods return this, for chaining. */
public class V3D{
	public double[] p;
	
	public V3D(){p=new double[3];}
	public V3D(double x,double y,double z){p=new double[]{x,y,z};}
	
	@Override
	public V3D clone(){return new V3D(p[0],p[1],p[2]);}
	public V3D set(V3D o){System.arraycopy(o.p,0,p,0,3);return this;}
	public V3D add(V3D o){return add(o,1);}
	/**
	 * Adds o scaled by f: (1,2,3).add((1,1,1),2) gives (3,4,5).
	 */
	public V3D add(V3D o,double f){for(int i=0;i<3;i++)p[i]+=o.p[i]*f;return this;}
	public V3D multiply(double f){for(int i=0;i<3;i++)p[i]*=f;return this;}
	public double distance(V3D o){
		double dx=p[0]-o.p[0],dy=p[1]-o.p[1],dz=p[2]-o.p[2];
		return Math.sqrt(dx*dx+dy*dy+dz*dz);
	}
	/**
	 * Sets only the z component.
	 */
	public V3D z(double z){p[2]=z;return this;}
	@Override
	public String toString(){return "("+p[0]+", "+p[1]+", "+p[2]+")";}
}
