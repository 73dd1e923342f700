/*
 * Drives a game world step by step, checking an episode's start, gravity, flight and checkpoint
 * saving. It also checks how map lines are parsed into parameters, ground and links, and how the
 * editor toggle changes rendering. GL attributes are pushed before each test and popped after, so
 * GL state changes stay inside one test.
 */
package game;

import static org.junit.Assert.*;

import com.jogamp.opengl.GL2;

import game.environment.World;
import game.esoteric.Checkpoint;
import game.esoteric.Checkpoint.CounterSetOp;

import graphics.GFX;

import io.IOH;
import io.controlMap.ButtonMapping;

import java.io.File;
import java.util.Arrays;

import main.Main;
import main.Scene;

import mechanics.Episode;
import mechanics.GlobalKeys;
import mechanics.editor.Linkable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testutil.GLContext;
import util.V3D;

public class WorldTest{
	/**
	 * A mapping that always reports held; tests swap it into IOH.controls to simulate a held
	 * button.
	 */
	static final ButtonMapping DOWN=new ButtonMapping(0){public boolean isDown(){return true;}};
	
	@Before
	public void world(){
		GLContext.current().glPushAttrib(GL2.GL_ALL_ATTRIB_BITS);
		new World();
	}
	@After
	public void glState(){GLContext.current().glPopAttrib();}
	static void steps(int n){for(int i=0;i<n;i++)Scene.me.step();}
	
	@Test
	public void playEpisodeAndSave() throws Exception{
		// Starts the episode whose map is meadow, which must switch Main.state to the scene.
		for(Episode e:Episode.loadEpisodes())if(e.map.equals("meadow"))Root.startGame(e.createSaveState());
		Player p=Player.me;
		assertSame(Scene.me,Main.state);
		// The asserts that follow fix the start: height 8, facing +y, and a camera direction 20
		// degrees from +y.
		assertEquals(8,p.pos.p[2],1e-9);
		assertEquals(1,p.facing.p[1],1e-9);
		assertEquals(Math.sin(Math.toRadians(20)),Camera.me.dir.p[0],1e-6);
		assertEquals(Math.cos(Math.toRadians(20)),Camera.me.dir.p[1],1e-6);
		assertTrue(GlobalKeys.hasKey("meadow.visited"));
		// Raised to 40, the player falls back to ground height 8 within 30 steps.
		p.pos.z(40);
		steps(30);
		assertEquals(8,p.pos.p[2],1e-9);
		ButtonMapping flap=IOH.controls.flap;
		// Ten steps with flap held must lift the player above 20 with the wings almost fully
		// extended.
		IOH.controls.flap=DOWN;
		steps(10);
		IOH.controls.flap=flap;
		assertTrue(p.pos.p[2]>20&&p.wingExtend>.9f);
		// Deleting the autosave first means its presence later proves the shrine checkpoint wrote
		// it.
		new File("saves/autosave.txt").delete();
		// Starting m and k at 7 lets the asserts tell the counter operations apart: m keeps 7
		// while k drops to 3.
		GlobalKeys.setCounter("m",7);
		GlobalKeys.setCounter("k",7);
		V3D shrine=World.me.find("Shrine").pos;
		p.setLocation(shrine);
		steps(1);
		assertTrue(GlobalKeys.hasKey("StarStickers.s1"));
		assertEquals(1,Blob.getBlobCount());
		assertEquals(1,GlobalKeys.getCounter("n"));
		assertEquals(7,GlobalKeys.getCounter("m"));
		assertEquals(3,GlobalKeys.getCounter("k"));
		assertTrue(new File("saves/autosave.txt").isFile());
		assertEquals("Autosaved: Meadow Shrine",Overlay.me.text);
		// Stepping away and back onto the shrine, with no change to the state, reports the save as
		// up to date.
		p.setLocation(new V3D());
		steps(1);
		p.setLocation(shrine);
		steps(1);
		assertEquals("Save up to date: Meadow Shrine",Overlay.me.text);
		Checkpoint second=(Checkpoint)World.me.find("Second");
		Overlay.me.text=null;
		// The Second checkpoint shows no up-to-date message until NEVER_HIDE_UPTODATE is set.
		second.push(second,Linkable.DefaultMessage.TriggerOn);
		assertNull(Overlay.me.text);
		second.setParameterValue(Checkpoint.Parameters.NEVER_HIDE_UPTODATE,true);
		second.push(second,Linkable.DefaultMessage.TriggerOn);
		assertEquals("Save up to date: Meadow Shrine",Overlay.me.text);
		// Restarting from a fresh save state creates a new player that gets the same wing model
		// instance.
		Root.startGame(Root.createSaveState(false));
		assertNotSame(p,Player.me);
		assertSame(p.wings.wingModel,Player.me.wings.wingModel);
	}
	
	@Test
	public void mapParametersGroundAndLinks(){
		World.me.loadMap("t",Arrays.asList("ground 0 0 10 10 5","ground 0 0 10 10 20",
				"game.esoteric.Checkpoint A 1 2 30 90","Camera Angle(CCW)=90","Keys=a.b, <map>.c;!, ,x:y",
				"Counters=n=1, bad, m=2+, x=y, k=3-, p=1=2","Snap to Ground=false",
				"game.esoteric.Checkpoint B 0 0 0","link A B","link B A","link A A"));
		Checkpoint a=(Checkpoint)World.me.find("A"),b=(Checkpoint)World.me.find("B");
		assertEquals(Math.PI/2,a.angle,1e-6);
		assertEquals(1,a.getXVector().p[1],1e-9);
		// Only the listed keys survive parsing of the Keys line.
		assertArrayEquals(new String[]{"a.b","<map>.c","xy"},a.getKeys());
		// Entries with no value, a non-number or two equals signs are skipped; a trailing + or -
		// chooses MAX or MIN, otherwise EQ.
		assertArrayEquals(new String[]{"n","m","k"},a.getCounterNames());
		assertArrayEquals(new int[]{1,2,3},a.getCounterValues());
		assertArrayEquals(new CounterSetOp[]{CounterSetOp.EQ,CounterSetOp.MAX,CounterSetOp.MIN},a.getCounterOps());
		assertFalse(a.getSnapToGround());
		// A holds B once; the B A and A A lines give B no links.
		assertArrayEquals(new Linkable[]{b},a.getLinks());
		assertEquals(0,b.getLinks().length);
		// getGround returns the highest ground at or below the point: 20 from z 25, 5 from z 10
		// where 20 is above, and -Double.MAX_VALUE outside every rectangle.
		assertEquals(20,World.me.getGround(new V3D(5,5,25),-1),0);
		assertEquals(5,World.me.getGround(new V3D(5,5,10),-1),0);
		assertEquals(-Double.MAX_VALUE,World.me.getGround(new V3D(11,5,25),-1),0);
	}
	
	@Test
	public void editorSwitch() throws Exception{
		// With the editor on, a checkpoint draws its axes as red, green and blue line pairs and
		// leaves its own colour current. With the editor off, it is hidden and draws no lines.
		World.me.loadMap("t",Arrays.asList("game.esoteric.Checkpoint A 0 0 0","Human Readable Name=One"));
		Checkpoint a=(Checkpoint)World.me.find("A");
		a.start();
		EffectDepthUnmasker.LineBuffer l=EffectDepthUnmasker.me.lineBuffer;
		l.points.clear();
		l.colors.clear();
		WorldEditor.me.toggle();
		World.me.render(GLContext.current());
		assertEquals(Arrays.asList(GFX.RED,GFX.RED,GFX.GREEN,GFX.GREEN,GFX.BLUE,GFX.BLUE),l.colors);
		float[] c=new float[4];
		GLContext.current().glGetFloatv(GL2.GL_CURRENT_COLOR,c,0);
		assertArrayEquals(a.color,c,0);
		assertEquals("One",a.getHumanReadableName());
		a.setParameterValue(Checkpoint.Parameters.HUMAN_READABLE_NAME,"Two");
		assertEquals("Two",a.getHumanReadableName());
		WorldEditor.me.toggle();
		l.points.clear();
		l.colors.clear();
		World.me.render(GLContext.current());
		assertFalse(a.visible);
		assertEquals(0,l.points.size());
	}
}
