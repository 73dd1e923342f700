/*
 * Base for menu screens that turns raw input events into highlight movement and press/release
 * actions on Selectable objects. handle sends each event either to a configuration hook, while an
 * object is being configured, or to the normal path, which holds one pressed Selectable from its
 * press until the inverse event releases it. step, run once per tick, turns analog stick
 * deflection into repeated traversal and then updates the mouse highlight by asking the subclass
 * for its Selectables through putSelectables and letting MenuMan pick one. The static helpers sort
 * controller buttons into primary, secondary and escape according to the control settings,
 * remember a preferred row per menu class, and draw counter overlays.
 */
package menu;

import audio.Audio;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.awt.TextRenderer;

import game.Blob;
import game.Entity;

import graphics.BlendMode;
import graphics.GFX;
import graphics.GLTextRenderer;
import graphics.Tex;

import io.IOH;
import io.IOHEvent;
import io.IOHListener;
import io.controlMap.ButtonMapping;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import main.GameState;
import main.Main;

import mechanics.AbstractWorld;
import mechanics.GlobalKeys;
import mechanics.MouseFading;

import util.Compass;
import util.V3D;

public abstract class MenuScreen<C extends Configurable> implements IOHListener{

    /**
     * Keyed by menuKey() and static, so a freshly built screen of the same class can restore the
     * row remembered from an earlier instance.
     */
    private static HashMap<Class<?>,Integer> preferredY = new HashMap<>();
	
	public final TextRenderer kirsty48 = GFX.gfx.kirsty48.rasterizer;
	public final TextRenderer dueDate96 = GFX.gfx.dueDate96.rasterizer;
	
	public final MenuMan menuMan;
	
	/**
	 * While non-null, handle and step route to handleConfiguration and stepConfiguration instead
	 * of the normal navigation logic.
	 */
	protected C configuring = null;
	
	/**
	 * pressed is set only while no other press is active, so at most one Selectable is held at a
	 * time; highlight is the current focus that presses act on.
	 */
	public Selectable<?> highlight, pressed;
	
	/**
	 * Kept so the matching release can be recognised through isInverse; other events are ignored
	 * while a press is held.
	 */
	IOHEvent lastPressedEvent = null;
	/**
	 * Describe the press in progress; read at release time and by canUpdateHighlight and
	 * isDragging.
	 */
	protected boolean actionIsPrimary, actionIsMouse;
	/**
	 * Set from MenuMan's hit test and cleared on keyboard or stick traversal, so a click only acts
	 * while the pointer is over the highlight.
	 */
	protected boolean mouseHover = false;
	/**
	 * When true, controller secondary buttons are treated as escape (see isEscape) and never reach
	 * the secondary-press branch.
	 */
	protected boolean useSecondaryControllerButtonsAsEscape = true;
	
	/**
	 * Scratch list refilled by putSelectables on every mouseMove and cleared right after, so it
	 * holds nothing between calls.
	 */
	private ArrayList<Selectable<?>> sBuffer = new ArrayList<Selectable<?>>();
	
	public MenuScreen(MenuMan menuMan){
		this.menuMan = menuMan;
	}
	
	public void show(){}
	
	public abstract void render(GL2 gl, float swingAlpha);
	
	@Override
	public final void handle(IOHEvent e){
		if(configuring != null){
			handleConfiguration(e, configuring);
		}else{
			handleWithoutConfiguration(e);
		}
	}
	
	protected void handleWithoutConfiguration(final IOHEvent e){
		//Event types: 0/1 key press/release, 2/3 mouse press/release,
		// 4/5 controller button press/release, 8-11 directional input
		if(e.eventType == 2&&pressed==null){
			mouseMove(IOH.mouseX(),IOH.mouseY());
		}
		boolean mouse = e.eventType == 2 || e.eventType == 3;
		
		// Primary press: left click over an item, Enter or Space, or a primary controller button
		// that is not bound to pause, map or documents, which isEscape handles instead.
		if(e.eventType == 2 && e.code == MouseEvent.BUTTON1 && mouseHover
				|| e.eventType == 0 && (e.code == KeyEvent.VK_ENTER || e.code == KeyEvent.VK_SPACE)
				|| e.eventType == 4 && isPrimaryButton(e.code)
						&& !IOH.controls.pause.matches(e)&&!IOH.controls.map.matches(e)&&!IOH.controls.documents.matches(e)
			){
			if(highlight != null&&pressed==null){
				actionIsMouse = mouse;
				actionIsPrimary = true;
				highlight.primaryPress(mouse);
				// A mouse press starts dragging at once; stepWithoutConfiguration keeps calling
				// primaryDrag while the press is held.
				if(mouse){highlight.primaryDrag();}
                lastPressedEvent = e;
				pressed = highlight;
				Audio.play("m_no", null, 0.75, null, 2);
			}
		}else if(e.eventType == 2 && e.code == MouseEvent.BUTTON3 && mouseHover
				|| e.eventType == 0 && e.code == KeyEvent.VK_DELETE
                || (e.eventType == 4 && isSecondaryButton(e.code)
                    && !useSecondaryControllerButtonsAsEscape
                    && !IOH.controls.pause.matches(e)&&!IOH.controls.map.matches(e)&&!IOH.controls.documents.matches(e))){
			// Secondary press comes from right click over an item, Delete, or a secondary
			// controller button when those buttons are not used as escape.
			if(highlight != null&&pressed==null){
				actionIsMouse = mouse;
				actionIsPrimary = false;
				highlight.secondaryPress(mouse);
                lastPressedEvent = e;
				pressed = highlight;
				Audio.play("m_no", null, 0.75, null, 2);
			}
        }else if(pressed != null && e.isInverse(lastPressedEvent)){
			boolean fail;
			// The release counts as completed only if the highlight still sits on the pressed item
			// and, for a mouse release, the pointer is still over it. For example, pressing on an
			// item and dragging off it passes false.
			if(e.eventType == 3 && !mouseHover || pressed != highlight){
				if(actionIsPrimary){
					fail = !pressed.primaryRelease(mouse, false);
				}else{
					fail = !pressed.secondaryRelease(mouse, false);
				}
			}else{
				if(actionIsPrimary){
					fail = !pressed.primaryRelease(mouse, true);
				}else{
					fail = !pressed.secondaryRelease(mouse, true);
				}
			}
			// Cleared before the failure sound, whatever the release returned.
			pressed = null;
			if(fail){
				MenuMan.playInvalid();
			}
        }else if(pressed == null){
			boolean k = e.eventType == 0;
			// Escape is tested first, so buttons that escape never also navigate.
			if(isEscape(e)){
				escape(false);
			}else if(highlight != null){
				// Per the event codes above, 9 is up, 11 down, 8 right and 10 left.
				if((k && e.code == KeyEvent.VK_UP) || e.eventType == 9
						|| (e.eventType == 4 && IOH.controls.moveUp.matches(e))){
					traverseTo(highlight.up());
				}else if((k && e.code == KeyEvent.VK_DOWN) || e.eventType == 11
						|| (e.eventType == 4 && IOH.controls.moveDown.matches(e))){
					traverseTo(highlight.down());
				}else if((k && e.code == KeyEvent.VK_RIGHT) || e.eventType == 8
						|| (e.eventType == 4 && IOH.controls.moveRight.matches(e))){
					traverseTo(highlight.right());
				}else if((k && e.code == KeyEvent.VK_LEFT) || e.eventType == 10
						|| (e.eventType == 4 && IOH.controls.moveLeft.matches(e))){
					traverseTo(highlight.left());
				}
			}
		}
	}
	
	/**
	 * A null neighbour means there is nothing in that direction and plays the invalid sound; a
	 * move clears mouseHover until the pointer hovers again.
	 */
	private void traverseTo(Selectable<?> next){
		if(next != null){
			MenuMan.playTraverse();
			mouseHover = false;
			next.highlight();
		}else{
			MenuMan.playInvalid();
		}
	}
	
	/**
	 * press selects press events (0 or 4) and false selects release events (1 or 5); the
	 * controller test applies only when the current controller is a game controller.
	 */
	public static boolean isEnter(IOHEvent e, boolean press){
		if(e.eventType == (press ? 0 : 1)
				&&(e.code == KeyEvent.VK_ENTER || e.code == KeyEvent.VK_SPACE)
				|| IOH.controls.currentControllerID.isGameController 
				&& e.eventType == (press ? 4 : 5)
				&& isPrimaryButton(e.code)){
			return true;
		}
		return false;
	}
	
	/**
	 * True when code is the componentIndex of a movement mapping whose povDirection is -1.
	 */
	protected static boolean isMovementButton(int code){
		if(IOH.controls.moveLeft.povDirection==-1&&IOH.controls.moveLeft.componentIndex==code
				||IOH.controls.moveRight.povDirection==-1&&IOH.controls.moveRight.componentIndex==code
				||IOH.controls.moveUp.povDirection==-1&&IOH.controls.moveUp.componentIndex==code
				||IOH.controls.moveDown.povDirection==-1&&IOH.controls.moveDown.componentIndex==code){
			return true;
		}
		return false;
	}
	
	/**
	 * In DEFAULT mode, buttons are split by parity, excluding movement buttons: odd codes without
	 * swap and even codes with swap. Code 3 with swap false gives 3 % 2 == 1, so true. Other modes
	 * compare against one bound action, and swap picks the second one.
	 */
	protected static boolean isMenuButton(int code, boolean swap){
		ButtonMapping target = null;
		switch(IOH.controls.menuButtonMode.value){
		case DEFAULT:
			if(!isMovementButton(code)){
				if(code % 2 == (swap ? 0 : 1)){
					return true;
				}
			}
			return false;
		case JUMP_ATTACK:
			target = swap ? IOH.controls.attack : IOH.controls.jump;
			break;
		case FLAP_DODGE:
			target = swap ? IOH.controls.dodge : IOH.controls.flap;
			break;
		case ATTACK_DODGE:
			target = swap ? IOH.controls.dodge : IOH.controls.attack;
			break;
		case JUMP_DODGE:
			target = swap ? IOH.controls.dodge : IOH.controls.jump;
			break;
		default:
			throw new IllegalStateException();
		}
		if(target.povDirection == -1 && code == target.componentIndex){
			return true;
		}
		return false;
	}
	
	/**
	 * Primary and secondary pass opposite swap values, so in DEFAULT mode a non-movement button
	 * with a non-negative code is exactly one of the two.
	 */
	public static boolean isSecondaryButton(int code){
		return isMenuButton(code, !IOH.controls.swapMenuButtons.value);
	}
	
	public static boolean isPrimaryButton(int code){
		return isMenuButton(code, IOH.controls.swapMenuButtons.value);
	}
	
	protected boolean isEscape(IOHEvent e){
		return isEscape(e, useSecondaryControllerButtonsAsEscape);
	}
	
	/**
	 * True for the Escape key, for pause, map or documents bindings on any event, or for a game
	 * controller's secondary button when enabled and not bound to movement.
	 */
	public static boolean isEscape(IOHEvent e, boolean useSecondaryControllerButtonsAsEscape){
		if(e.eventType == 0 && e.code == KeyEvent.VK_ESCAPE
				|| IOH.controls.currentControllerID.isGameController && useSecondaryControllerButtonsAsEscape
					&& e.eventType == 4 && isSecondaryButton(e.code)
					&& !IOH.controls.moveLeft.matches(e)
					&& !IOH.controls.moveRight.matches(e)
					&& !IOH.controls.moveUp.matches(e)
					&& !IOH.controls.moveDown.matches(e)
					|| IOH.controls.pause.matches(e)||IOH.controls.map.matches(e)||IOH.controls.documents.matches(e)){
			return true;
		}
		return false;
	}
	
	protected abstract void escape(boolean mouse);
	
	/**
	 * Counts consecutive steps the stick has been held past the threshold; the sign gives the
	 * direction.
	 */
	private long xAxisState = 0;
	private long yAxisState = 0;
	public synchronized final void step(){
		float x, y;
		if(IOH.controls.axisMenuMovement.value){
			x = IOH.getAxisValue(IOH.getXAxisIndex(), true);
			y = IOH.getAxisValue(IOH.getYAxisIndex(), true);
		}else{
			x = 0;
			y = 0;
		}
		
		byte dx = 0, dy = 0;
		
		// A move fires when the axis first passes 0.67 (state below 1), is then held back while
		// the state is 1 to 15, and repeats every step from the 16th on. The state resets only
		// below 0.33, and reversing direction fires at once because the opposite state is below 1.
		if(x > 0.67f){
			if(xAxisState < 1 || xAxisState > 15){
				dx++;
			}
			xAxisState = Math.max(xAxisState, 0) + 1;
		}else if(x < -0.67f){
			if(xAxisState > -1 || xAxisState < -15){
				dx--;
			}
			xAxisState = Math.min(xAxisState, 0) - 1;
		}else if(Math.abs(x) < 0.33f){
			xAxisState = 0;
		}
		
		if(y > 0.67f){
			if(yAxisState < 1 || yAxisState > 15){
				dy++;
			}
			yAxisState = Math.max(yAxisState, 0) + 1;
		}else if(y < -0.67f){
			if(yAxisState > -1 || yAxisState < -15){
				dy--;
			}
			yAxisState = Math.min(yAxisState, 0) - 1;
		}else if(Math.abs(y) < 0.33f){
			yAxisState = 0;
		}
		
		if(dx != 0 || dy != 0){
			handleAxisTraversal(dx, dy);
			MouseFading.otherEvent();
		}
		
		// The mouse highlight update runs only outside configuration.
		if(configuring == null){
			stepWithoutConfiguration();
		}else{
			stepConfiguration(configuring);
		}
	}
	
	/**
	 * Subclasses can set this to refresh the highlight on the next step without mouse movement; it
	 * is cleared once used.
	 */
	protected boolean forceHighlightUpdate = false;
	protected void stepWithoutConfiguration(){
		if(IOH.mouseMoved()||forceHighlightUpdate){
			if(pressed!=null&&actionIsPrimary){
				//Notify the selectable that we're still dragging it
				// (in case it's time sensitive)
				pressed.primaryDrag();
			}
			mouseMove(IOH.mouseX(), IOH.mouseY());
			forceHighlightUpdate = false;
		}
	}
	
	/**
	 * Horizontal and vertical moves can both happen in one step; highlight is read again for the
	 * vertical move.
	 */
	protected void handleAxisTraversal(byte dx, byte dy){
		if(pressed == null && highlight != null){
			if(dx < 0){
				traverseTo(highlight.left());
			}else if(dx > 0){
				traverseTo(highlight.right());
			}
			if(dy < 0){
				traverseTo(highlight.up());
			}else if(dy > 0){
				traverseTo(highlight.down());
			}
		}
	}
	
	/** Specifies that the given configurable object is currently being
	*	configured by this MenuScreen.
	*/
	public void configure(C f){
		configuring = f;
	}
	
	/** Returns true if this MenuScreen is currently configuring the given object.
	*/
	public boolean isConfiguring(C f){
		if(configuring==f){
			return true;
		}
		return false;
	}
	
	/**
	 * Skipped during a primary mouse drag on a draggable item, so the dragged item keeps the
	 * highlight.
	 */
	private void mouseMove(int x, int y){
		if(canUpdateHighlight()){
			putSelectables(sBuffer);
			boolean h = menuMan.mouseHighlight(x, y, sBuffer);
			sBuffer.clear();
			mouseHover = h;
		}
	}
	
	/** This method should return true unless a primary drag is currently being
	*	performed. The reason for this is that primary dragging sometimes only
	*	makes sense on the selectable originally highlighted, in which case the
	*	effect would be ruined if a different object were highlighted.
	*/
	protected boolean canUpdateHighlight(){
		if(pressed!=null&&actionIsPrimary&&actionIsMouse&&pressed.isPrimaryDraggable()){
			return false;
		}
		return true;
	}
	
	/** The method in the subclass should call buffer.add() for each Selectable
	*	that the mouse may interact with.
	*/
	public abstract void putSelectables(ArrayList<Selectable<?>> buffer);
	
	/** Removes this MenuScreen from any relevant listeners, disposes of any
	*	resources in use the MenuScreen is using (especially OpenGL resources),
	*	and prepares this MenuScreen for removal from the JVM.
	*/
	public abstract void destroy();
	
	public boolean mouseHover(){
		return mouseHover;
	}
	
	public boolean actionIsPrimary(){
		return actionIsPrimary;
	}
	
	/**
	 * Covers any press begun by the mouse, primary or secondary.
	 */
	public boolean isDragging(Selectable<?> s){
		if(pressed==s&&actionIsMouse){
			return true;
		}
		return false;
	}
	
	public boolean isPressing(Selectable<?> s){
		if(pressed==s){
			return true;
		}
		return false;
	}
	
	public static void setPreferredY(Class<?> menuKey, int value){
		preferredY.put(menuKey, value);
	}
	
	public void setPreferredY(int value){
		setPreferredY(menuKey(), value);
	}
	
	/**
	 * defaultValue is returned when this key has never been set.
	 */
	public static int getPreferredY(Class<?> menuKey, int defaultValue){
		Integer y = preferredY.get(menuKey);
		if(y==null){
			return defaultValue;
		}else{
			return y;
		}
	}
	
	/**
	 * Defaults to row 0.
	 */
	public int getPreferredY(){
		return getPreferredY(menuKey(), 0);
	}
	
	/**
	 * Subclasses can override this to share or separate remembered rows.
	 */
	protected Class<?> menuKey(){
		return getClass();
	}
	
	/**
	 * No-op hooks for subclasses that use configuring.
	 */
	public void handleConfiguration(IOHEvent e, C configuring){}
	public void stepConfiguration(C configuring){}
	
	@Override
	public GameState getAffiliation(){
		return menuMan;
	}
	
	/** Utility method to draw the blob total in the bottom right corner,
	*	xBorder pixels away from the right edge.
	*/
	public static void drawBlobCount(GL2 gl, MenuMan menuMan, int xBorder){
		// Anchors the box at (640 - xBorder, 360) and animates the icon from MenuMan's current
		// step.
		drawBlobCount(gl, Compass.SOUTHEAST, 640 - xBorder, 360, menuMan.getCurrentStep(), Blob.getBlobCount());
	}
	
	public static void drawBlobCount(GL2 gl, Compass orientation, int x, int y, long time, int blobCount){
		//Configuration
		float s = 0.5f;
		float[] c = new float[]{1, 1, 0.5f, 1};
		
		//Setup
		String str = MenuScreen.text(MenuScreen.class, "BlobCount", "x[_1]", String.valueOf(blobCount));
		GLTextRenderer font = GFX.gfx.polyglott32;
		// The width is scaled by the 0.5 draw scale, and 32 is added for the icon.
		float strW = font.getStringWidth(str) * s;
		float totalW = strW+32;
		float totalH = 32;
		BlendMode.MIN_RGB.set();
		gl.glColor4f(0.64f, 0.64f, 0.64f, 0);
		// The orientation fractions place the box relative to (x, y): with dx 0 it spans x to x +
		// totalW, and with dx 1 it spans x - totalW to x.
		GFX.drawRectangle(x - totalW * orientation.dx, y - totalH * orientation.dy, x + (1 - orientation.dx) * totalW, y + (1 - orientation.dy) * totalH);
		BlendMode.PREMULTIPLIED.set();
		
		//Draw blob
		gl.glColor4fv(c, 0);
		Tex spr = GFX.spr("radiant");
		// The frame advances once every two time units and wraps: time 10 with a 4-frame sprite
		// gives 5 % 4 = 1.
		GFX.drawTexture(spr, (int)(time/2) % spr.length, x - totalW * orientation.dx + 32, y + totalH * (1 - orientation.dy), 0, 7, 0.55f, 0.55f, 0);
		
		//Draw text
		font.setColor(c);
		font.begin();
		font.draw(str, x - totalW * orientation.dx + 32, y - totalH * orientation.dy + 16, Compass.WEST, s);
		font.end();
		
		BlendMode.NORMAL.set();
	}
	
	/**
	 * Draws a 32-high band from y 328 to 360, with text centred at 344, showing the size of the
	 * "StarStickers" key set.
	 */
	protected void drawStarStickerCount(GL2 gl, int xBorder){
		//Configuration
		float s = 0.5f;
		
		//Setup
		String str = MenuScreen.text(MenuScreen.class, "StarStickerCount", "x[_1]",
				String.valueOf(GlobalKeys.getKeySetSize("StarStickers")));
		GLTextRenderer font = GFX.gfx.polyglott32;
		float strW = font.getStringWidth(str) * s;
		BlendMode.MIN_RGB.set();
		gl.glColor4f(0.64f, 0.64f, 0.64f, 0);
		GFX.drawRectangle(xBorder, 328, xBorder + 32+strW, 360);
		BlendMode.NORMAL.set();
		
		//Draw sticker
		gl.glColor3f(1, 1, 1);
		Tex tex = GFX.tex("starSticker");
		GFX.drawTexture(tex, 0, xBorder, 360, 0, 5, 0.5f, 0.5f, 0);
		
		//Draw text
		font.setColor(1, 0.875f, 0.55f, 1);
		font.begin();
		font.draw(str, xBorder+31, 344, Compass.WEST, s);
		font.end();
	}
	
	//----------Utility Methods-----------//
	/** Looks up localized text, keyed by the given menu class name and key.
	*/
	public static String text(Class<? extends MenuScreen> menuClass, String key, String text, Object... args){
		// With null text only the bare key is the lookup id; otherwise the id is the class name
		// and key. OptionsScreen passes null for "Options", so its id is just "Options".
		return Main.langs[0].text(Main.sourceLangs[0], text == null ? key :(menuClass.getName()+"."+key), text, args);
	}
	
	public String text(String key, String text, Object... args){
		return text(getClass(), key, text, args);
	}
	
	//----------Unsupported Methods----------//
	protected void instanceCreated(Entity e){
		throw new UnsupportedOperationException();
	}
	
	protected void instanceDestroyed(Entity e){
		throw new UnsupportedOperationException();
	}
	
	protected void preDepthChange(Entity e){
		throw new UnsupportedOperationException();
	}
	protected void postDepthChange(Entity e){
		throw new UnsupportedOperationException();
	}
	
	protected AbstractWorld getWorld(){
		return null;
	}
	
	/**
	 * run receives whether the triggering input came from the mouse.
	 */
	public static interface MenuAction{
	
		public void run(boolean mouse);
	
	}

	/**
	 * Menus report no camera position or matrices; only the viewport comes from MenuMan.
	 */
	public V3D getCameraPos(){
		return null;
	}

	public float[] getCameraMatrix(){
		return null;
	}
	
	public float[] getProjectionMatrix(){
		return null;
	}

	public int[] getViewportMatrix(){
		Rectangle vp = menuMan.getViewport();
		return new int[]{vp.x, vp.y, vp.width, vp.height};
	}

	public float getCameraZNear(){
		return -1;
	}

	public float getCameraZFar(){
		return 1;
	}

	public float getCameraAngleTangent(){
		return 0;
	}
	
	/**
	 * Aims at 80% across and down the highlight's box, so x 100 with width 50 gives 140, then
	 * converts to window space.
	 */
	public void warpPointerToHighlight(){
		if(highlight != null){
			Point pt = menuMan.menuToWindowSpace(
				(int)(highlight.x() + highlight.width()*0.8), 
				(int)(highlight.y() + highlight.height()*0.8));
			IOH.warpPointer(pt.x, pt.y);
		}
	}
	
}
