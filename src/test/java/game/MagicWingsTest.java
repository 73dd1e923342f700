/*
 * Flies a player for 20 steps over a large flat ground, then checks that its wing trail holds
 * finite alpha values, fades from head to tail and lags behind. After 60 more steps without input
 * it checks that the trail has collapsed. Destroying the player must release the wing model and
 * remove every MagicWings from the world.
 */
package game;

import static org.junit.Assert.*;

import com.jogamp.opengl.GL2;

import game.environment.World;

import io.IOH;
import io.controlMap.ButtonMapping;
import io.controlMap.ControlMap;

import java.util.Arrays;

import main.Scene;

import mechanics.PonyData;

import org.junit.Test;

import testutil.GLContext;
import util.OwgEnum;
import util.V3D;

public class MagicWingsTest{
	@Test
	public void trailsFollowAndFade(){
		GLContext.current().glPushAttrib(GL2.GL_ALL_ATTRIB_BITS);
		new World().loadMap("t",Arrays.asList("ground -999 -999 999 999 0"));
		Camera.me=new Camera(new V3D());
		Player p=new Player(OwgEnum.valueOf(PonyData.class,"sample/Sparkwing"),new V3D(0,0,8));
		Camera.me.setTarget(p);
		MagicWings w=p.wings;
		ControlMap c=IOH.controls;
		ButtonMapping up=c.moveUp,flap=c.flap;
		// Holds up and flap down for 20 steps, then puts back the original mappings so other tests
		// read real input.
		c.moveUp=c.flap=WorldTest.DOWN;
		WorldTest.steps(20);
		c.moveUp=up;
		c.flap=flap;
		Scene.interp=.5f;
		w.render();
		float[] v=w.trails[0].getVData();
		// s is floats per vertex, a is the alpha offset (the fourth colour component), and n is
		// the number of vertex pairs read.
		int s=w.trails[0].vertexStride,a=w.trails[0].colorPointer+3,n=8;
		for(int i=0;i<2*n;i++)assertFalse(Float.isNaN(v[i*s+a]));
		assertTrue(v[2*s+a]>v[2*(n-1)*s+a]);
		assertTrue(v[2*(n-1)*s]<v[0]-15);
		WorldTest.steps(60);
		w.render();
		v=w.trails[0].getVData();
		// Once the player has hovered, the head and tail vertices coincide.
		assertEquals(v[0],v[2*(n-1)*s],1e-4);
		p.destroy();
		assertFalse(w.wingModel.isInUse);
		assertTrue(World.me.all(MagicWings.class).isEmpty());
		GLContext.current().glPopAttrib();
	}
}
