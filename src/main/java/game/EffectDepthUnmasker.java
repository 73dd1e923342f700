/*
 * Collects points with their colours through lineBuffer. On render it draws each consecutive pair
 * as one line with depth testing turned off, so the lines show through the world, and then it
 * empties the buffer.
 */
package game;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;

import util.V3D;

/** Lines drawn over the world, in pairs of points, then cleared. */
public class EffectDepthUnmasker{
	public static EffectDepthUnmasker me=new EffectDepthUnmasker();
	public final LineBuffer lineBuffer=new LineBuffer();
	
	public static class LineBuffer{
		final ArrayList<V3D> points=new ArrayList<V3D>();
		final ArrayList<float[]> colors=new ArrayList<float[]>();
		public void put(V3D p,float[] color){
			// The point is cloned, so later changes to the caller's vector leave the line where it
			// was.
			points.add(p.clone());
			colors.add(color);
		}
	}
	public void render(GL2 gl){
		gl.glDisable(GL2.GL_DEPTH_TEST);
		gl.glBegin(GL2.GL_LINES);
		for(int i=0;i<lineBuffer.points.size();i++){
			gl.glColor4fv(lineBuffer.colors.get(i),0);
			gl.glVertex3dv(lineBuffer.points.get(i).p,0);
		}
		gl.glEnd();
		lineBuffer.points.clear();
		lineBuffer.colors.clear();
	}
}
