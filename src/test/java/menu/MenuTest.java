/*
 * Drives the menus through the IOH input queue on one shared Canvas, with an offscreen GL context
 * made current first. Before each test, setUp installs a fresh ControlMap, reloads the episodes
 * and shows the root menu. Input goes through small helpers: in queues one event and dispatches
 * it, key sends a press and then a release, and press highlights a row by its label and hits
 * Enter. The mouse helper posts an AWT event, steps the menu and then dispatches.
 */
package menu;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import io.IOH;
import io.IOHEvent;
import io.controlMap.ControlMap;
import io.controlMap.MenuButtonMode;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import main.Main;
import mechanics.Episode;

import org.junit.Before;
import org.junit.Test;

import settings.GraphicsSettings;
import testutil.GLContext;

public class MenuTest{
	static Canvas c=new Canvas();
	static{IOH.init(c);}
	MenuMan mm;
	
	@Before
	public void setUp(){
		GLContext.current();
		// A fresh ControlMap for each test keeps remapped keys and button settings from leaking
		// into the next test.
		IOH.controls=new ControlMap();
		Main.episodes=Episode.loadEpisodes();
		Main.setState(mm=Main.menuMan=new MenuMan());
		mm.showMenu(mm.createRootMenu(),false);
	}
	static void in(int type,int code){IOH.queue(type,code);IOH.dispatch();}
	static void key(int code){in(0,code);in(1,code);}
	FixedNavigationScreen screen(){return (FixedNavigationScreen)mm.getScreen();}
	ArrayList<String> texts(){
		ArrayList<String> r=new ArrayList<>();
		for(Selectable<ButtonInfo> b:screen().getAllButtons())r.add(b.info.text);
		return r;
	}
	Selectable<?> row(int i){return screen().getAllButtons().get(i);}
	void press(String text){
		// A missing label gives index -1, and ArrayList.get then throws, which fails the test.
		row(texts().indexOf(text)).highlight();
		key(VK_ENTER);
	}
	void mouse(int id,int x,int y){
		c.dispatchEvent(new MouseEvent(c,id,0,0,x,y,1,false,MouseEvent.BUTTON1));
		mm.step();
		IOH.dispatch();
	}
	
	@Test
	public void rootAndOptions(){
		assertEquals(game.Root.isRunning(),texts().contains("Resume"));
		assertTrue(texts().contains(Main.episodes.get(0).title)&&texts().contains("Quit"));
		mm.render(GLContext.current());
		press("Options");
		row(0).highlight();
		key(VK_DOWN);
		key(VK_DOWN);
		key(VK_ENTER);
		assertTrue(screen() instanceof GenericConfigScreen);
		key(VK_ESCAPE);
		// Escape from the config screen returns to Options with row 2, the row that was opened,
		// highlighted again.
		assertSame(row(2),screen().highlight);
		press("Go Back");
		assertTrue(screen() instanceof RootMenuScreen);
		row(0).highlight();
		key(VK_UP);
		assertSame(row(0),screen().highlight);
	}
	
	@Test
	public void mappingAndMouse(){
		int y=row(texts().indexOf("Options")).y+10;
		mouse(MouseEvent.MOUSE_MOVED,300,y);
		mouse(MouseEvent.MOUSE_PRESSED,300,y);
		mouse(MouseEvent.MOUSE_RELEASED,300,y);
		assertTrue(screen() instanceof OptionsScreen);
		// Pressing at y 90 and releasing somewhere else activates nothing, so Options stays shown.
		mouse(MouseEvent.MOUSE_PRESSED,300,90);
		mouse(MouseEvent.MOUSE_MOVED,20,20);
		mouse(MouseEvent.MOUSE_RELEASED,20,20);
		assertTrue(screen() instanceof OptionsScreen);
		key(VK_ENTER);
		press("Jump: Z");
		key(VK_J);
		// K is not the new jump key, so its press leaves jump up, while the press of J sets it
		// down.
		in(0,VK_K);
		assertEquals(VK_J,IOH.controls.jump.keyCode);
		assertFalse(IOH.controls.jump.isDown());
		in(0,VK_J);
		assertTrue(IOH.controls.jump.isDown());
		press("Jump: J");
		// Selecting the row again and pressing Escape keeps the J binding and stays on the mapping
		// screen.
		key(VK_ESCAPE);
		assertEquals(VK_J,IOH.controls.jump.keyCode);
		assertTrue(screen() instanceof MappingScreen);
	}
	
	@Test
	public void settingsScreens() throws Exception{
		// The screen edits w, while the live settings l change only on Apply, which also writes
		// settings/Graphics.txt.
		GraphicsSettings w=Main.writableGFXSettings=new GraphicsSettings(),l=Main.gfxSettings=new GraphicsSettings();
		File f=new File("settings/Graphics.txt");
		mm.showMenu(new GenericConfigScreen(mm,w,l,"Graphics",settings.GraphicsPreset.values()),false);
		press("Preset: Low");
		press("Smooth Textures: Off");
		assertTrue(l.vsync);
		press("Apply");
		assertTrue(!l.vsync&&l.smoothTextures&&Files.readString(f.toPath()).contains("vsync=false"));
		f.delete();
		Main.canvas=new Canvas();
		Main.frame=new Frame();
		Main.frame.add(Main.canvas);
		mm.showMenu(new DisplayScreen(mm),false);
		press("Window Size: 1280x720");
		// Waiting on an empty task on the AWT event thread lets queued AWT work run before the
		// width is read.
		EventQueue.invokeAndWait(()->{});
		assertEquals(1600,Main.canvas.getWidth());
		Main.frame.dispose();
		Main.canvas=null;
		Main.frame=null;
	}
	
	@Test
	public void rules(){
		ControlMap k=IOH.controls;
		row(texts().indexOf("Options")).highlight();
		in(0,VK_ENTER);
		key(VK_SPACE);
		assertTrue(screen() instanceof RootMenuScreen);
		// The menu acts on the release of Enter, not on its press, and the Space tapped in between
		// opens nothing.
		in(1,VK_ENTER);
		assertTrue(screen() instanceof OptionsScreen);
		assertTrue(MenuScreen.isEscape(new IOHEvent(0,VK_P),true));
		assertFalse(MenuScreen.isEscape(new IOHEvent(1,VK_P),true));
		// By default button 3 is primary and 2 is secondary; once moveUp uses button 5, button 5
		// no longer counts as primary.
		k.moveUp.componentIndex=5;
		assertTrue(MenuScreen.isPrimaryButton(3)&&MenuScreen.isSecondaryButton(2)&&!MenuScreen.isPrimaryButton(5));
		k.swapMenuButtons.value=true;
		assertTrue(MenuScreen.isPrimaryButton(2)&&MenuScreen.isSecondaryButton(3));
		// With the swap still on, JUMP_ATTACK mode is expected to make the attack button primary
		// and jump secondary.
		k.menuButtonMode.value=MenuButtonMode.JUMP_ATTACK;
		k.jump.componentIndex=0;
		k.attack.componentIndex=1;
		assertTrue(MenuScreen.isPrimaryButton(1)&&MenuScreen.isSecondaryButton(0));
		k.attack.povDirection=2;
		assertFalse(MenuScreen.isPrimaryButton(1));
		row(0).highlight();
		// With the stick held down, the first 16 steps move the highlight one row, and the 17th
		// step moves it one more.
		IOH.axes[1]=1;
		for(int i=0;i<16;i++)mm.step();
		assertSame(row(1),screen().highlight);
		mm.step();
		assertSame(row(2),screen().highlight);
		// A step at -0.5 followed by one at -1 moves the highlight up exactly one row.
		IOH.axes[1]=-0.5f;
		mm.step();
		IOH.axes[1]=-1;
		mm.step();
		// The axis is zeroed here because IOH.axes is static and setUp does not reset it.
		IOH.axes[1]=0;
		assertSame(row(1),screen().highlight);
	}
}
