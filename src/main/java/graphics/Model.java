package graphics;

import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import com.jogamp.opengl.GL2;

import util.FutureProcedure;

/** Triangles read from an OBJ file (.ovo is the same format); each OBJ group is placed on the bone of its name. */
public class Model{
	public static final DirMap DIR_MAP=new DirMap("res/models");
	private static final Map<String,Geometry> GEOMETRY=new HashMap<>();
	private static final Map<List<Object>,List<Model>> POOL=new HashMap<>();
	public boolean isInUse,useMaterials=true;
	final Geometry geo;
	final Armature armature;
	final Mtllib mtllib;
	/** The current vertex positions. */
	final float[] pos;
	
	/** The corners of the triangles; a run {first vertex, group, material} holds up to the next. */
	static class Geometry{
		float[] pos,nrm,tc;
		final List<Object[]> runs=new ArrayList<>();
	}
	
	private Model(Geometry geo,Armature armature,Mtllib mtllib){
		this.geo=geo;this.armature=armature;this.mtllib=mtllib;
		pos=geo.pos.clone();
		updateToArmature();
	}
	/** A pooled instance not in use (a new one when all are), loaded from res/models. */
	public static synchronized Model getUnusedInstance(String name,Armature armature,Mtllib mtllib,boolean markInUse){
		List<Model> pool=POOL.computeIfAbsent(Arrays.asList(name,armature,mtllib),k->new ArrayList<>());
		Model m=null;
		for(Model p:pool)if(!p.isInUse)m=p;
		if(m==null)pool.add(m=new Model(GEOMETRY.computeIfAbsent(name,Model::load),armature,mtllib));
		m.isInUse=markInUse;
		return m;
	}
	private static Geometry load(String name){
		Geometry g=new Geometry();
		List<float[]> v=new ArrayList<>(),vn=new ArrayList<>(),vt=new ArrayList<>(),out=new ArrayList<>();
		String group=null,mtl=null;
		try{
			for(String l:Files.readAllLines(DIR_MAP.file(name).toPath())){
				String[] t=l.trim().split("\\s+");
				switch(t[0]){
				case "v": case "vn": case "vt":
					float[] f=new float[3];
					for(int i=1;i<t.length&&i<4;i++)f[i-1]=Float.parseFloat(t[i]);
					(t[0].equals("v")?v:t[0].equals("vn")?vn:vt).add(f);
					break;
				case "g": case "o": group=t.length>1?t[1]:null;break;
				case "usemtl": mtl=t[1];break;
				case "f":
					g.runs.add(new Object[]{out.size()/3,group,mtl});
					for(int i=2;i<t.length-1;i++)for(int c:new int[]{1,i,i+1}){
						String[] ix=t[c].split("/");
						for(int k:new int[]{0,2,1}){
							List<float[]> src=k==0?v:k==1?vt:vn;
							int j=ix.length>k&&!ix[k].isEmpty()?Integer.parseInt(ix[k]):0;
							out.add(j==0?new float[3]:src.get(j<0?src.size()+j:j-1));
						}
					}
				}
			}
		}catch(IOException e){
			System.err.println("Warning: Model "+name+" could not be read: "+e);
		}
		int n=out.size()/3;
		g.pos=new float[n*3];g.nrm=new float[n*3];g.tc=new float[n*2];
		for(int i=0;i<n;i++){
			System.arraycopy(out.get(i*3),0,g.pos,i*3,3);
			System.arraycopy(out.get(i*3+1),0,g.nrm,i*3,3);
			System.arraycopy(out.get(i*3+2),0,g.tc,i*2,2);
		}
		return g;
	}
	/** Shares the geometry under another armature. */
	public Model softCopy(Armature armature,Mtllib mtllib){return new Model(geo,armature,mtllib);}
	/** Places each group's vertices, given relative to the bone of the group's name, on that bone. */
	public void updateToArmature(){
		for(int r=0;r<geo.runs.size();r++){
			Object[] run=geo.runs.get(r);
			Bone b=armature==null||run[1]==null?null:armature.getBone((String)run[1]);
			double[] d=b==null?new double[3]:b.getPositionFor(new float[3]).p;
			int end=r+1<geo.runs.size()?(int)geo.runs.get(r+1)[0]:pos.length/3;
			for(int i=(int)run[0]*3;i<end*3;i++)pos[i]=geo.pos[i]+(float)d[i%3];
		}
	}
	public FutureProcedure updateToArmatureAsync(){return new FutureProcedure(this::updateToArmature);}
	public void extendAlongNormals(float f){
		for(int i=0;i<pos.length;i++)pos[i]+=geo.nrm[i]*f;
	}
	/** Draws the triangles in the current colour, or in their materials' colours when useMaterials. */
	public void render(){
		GL2 gl=GFX.gl;
		gl.glBegin(GL2.GL_TRIANGLES);
		for(int r=0,i=0;i<pos.length/3;i++){
			if(r<geo.runs.size()&&(int)geo.runs.get(r)[0]==i){
				Object mtl=geo.runs.get(r++)[2];
				float[] c=useMaterials&&mtllib!=null?mtllib.colors.get(mtl):null;
				if(c!=null)gl.glColor4fv(c,0);
			}
			gl.glNormal3fv(geo.nrm,i*3);
			gl.glTexCoord2fv(geo.tc,i*2);
			gl.glVertex3fv(pos,i*3);
		}
		gl.glEnd();
	}
}
