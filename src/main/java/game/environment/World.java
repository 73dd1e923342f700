package game.environment;

import com.jogamp.opengl.GL2;

import game.Entity;
import game.particles.Particle;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import mechanics.AbstractWorld;
import mechanics.PN;
import mechanics.SP;
import mechanics.editor.Customizable;
import mechanics.editor.FreeRotateableImpl;
import mechanics.editor.Linkable;

import util.V3D;

/** The entities of the running game, kept by depth (the highest first), and the current map. */
public class World extends AbstractWorld{
	public static World me;
	public GameMap currentMap;
	private final ArrayList<Entity> entities=new ArrayList<Entity>();
	
	public World(){me=this;}
	
	/** Highest ground at or below the point, -Double.MAX_VALUE where none. */
	public double getGround(V3D p,int sectionMask){
		double g=-Double.MAX_VALUE;
		for(double[] r:currentMap.ground)
			if(p.p[0]>=r[0]&&p.p[0]<=r[2]&&p.p[1]>=r[1]&&p.p[1]<=r[3]&&r[4]<=p.p[2])g=Math.max(g,r[4]);
		return g;
	}
	public void instanceCreated(Entity e){
		int i=0;
		while(i<entities.size()&&entities.get(i).getDepth()>=e.getDepth())i++;
		entities.add(i,e);
	}
	public void instanceDestroyed(Entity e){entities.remove(e);}
	public void preDepthChange(Entity e){entities.remove(e);}
	public void postDepthChange(Entity e){instanceCreated(e);}
	
	/** Every entity of the type c, by depth. */
	public <T> List<T> all(Class<T> c){
		ArrayList<T> r=new ArrayList<T>();
		for(Entity e:entities)if(c.isInstance(e))r.add(c.cast(e));
		return r;
	}
	/** The placed object of that name, or null. */
	public FreeRotateableImpl find(String name){
		for(FreeRotateableImpl o:all(FreeRotateableImpl.class))if(o.getName().equals(name))return o;
		return null;
	}
	
	public void step(){
		List<Entity> l=all(Entity.class);
		for(Entity e:l)e.beginStep();
		for(Entity e:l)e.step();
		for(Entity e:l)e.endStep();
	}
	/** The ground, the visible entities by depth, then the particles blended. */
	public void render(GL2 gl){
		gl.glColor4f(.35f,.6f,.3f,1);
		gl.glNormal3f(0,0,1);
		gl.glBegin(GL2.GL_QUADS);
		for(double[] r:currentMap.ground){
			gl.glVertex3d(r[0],r[1],r[4]);
			gl.glVertex3d(r[2],r[1],r[4]);
			gl.glVertex3d(r[2],r[3],r[4]);
			gl.glVertex3d(r[0],r[3],r[4]);
		}
		gl.glEnd();
		List<Entity> l=all(Entity.class);
		for(Entity e:l)if(e.visible&&!(e instanceof Particle))e.render();
		gl.glEnable(GL2.GL_BLEND);
		gl.glDepthMask(false);
		for(Entity e:l)if(e.visible&&e instanceof Particle)e.render();
		gl.glDepthMask(true);
	}
	
	public void loadMap(String name){
		try{
			loadMap(name,Files.readAllLines(Paths.get("res/maps",name+".txt")));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	/**
	 * Lines: "ground x1 y1 x2 y2 z"; "class name x y z [yaw in degrees]" places an object;
	 * "Display Name=value" sets a parameter of the last object; "link A B". A bad line is warned about and skipped.
	 */
	public void loadMap(String name,List<String> lines){
		currentMap=new GameMap(name);
		FreeRotateableImpl last=null;
		for(String l:lines){
			l=l.trim();
			if(l.isEmpty()||l.startsWith("#"))continue;
			String[] w=l.split("\\s+");
			int eq=l.indexOf('=');
			try{
				if(eq!=-1)setParameter((Customizable)last,l.substring(0,eq).trim(),l.substring(eq+1));
				else if(w[0].equals("ground")){
					double[] r=new double[5];
					for(int i=0;i<5;i++)r[i]=Double.parseDouble(w[i+1]);
					currentMap.ground.add(r);
				}
				else if(w[0].equals("link"))((Linkable)find(w[1])).addLink((Linkable)find(w[2]));
				else{
					last=(FreeRotateableImpl)Class.forName(w[0]).getConstructor(V3D.class).newInstance(
							new V3D(Double.parseDouble(w[2]),Double.parseDouble(w[3]),Double.parseDouble(w[4])));
					last.setName(w[1]);
					if(w.length>5)last.setYaw(Math.toRadians(Double.parseDouble(w[5])));
				}
			}catch(Exception e){
				System.err.println("Warning: map "+name+", \""+l+"\" skipped: "+e);
			}
		}
	}
	private static void setParameter(Customizable c,String display,String text) throws Exception{
		for(Enum<?> p:c.getParameterNames())
			if(SP.get(p,PN.class).value().equals(display)){
				c.setParameterValue(p,SP.parse(p,c.getParameterValue(p).getClass(),text));
				return;
			}
		throw new IllegalArgumentException("No parameter "+display+" in "+c);
	}
}
