/*
 * Marks a spot in a map where the player can be restarted, and holds what is applied on arrival:
 * keys, counter settings, a camera angle and a display name. The editor reads and writes these
 * through the Parameters get/set pair, and linked objects reach the checkpoint through push.
 * Restarting the player goes through Root.gotoCheckpoint. visit and sendInitialMessage share
 * initialMessageState, so an ON signal from a visit made before sendInitialMessage is held back
 * and sent once initialization happens. start and reset clear the per-run flags and cached name,
 * and getHumanReadableName resolves the localized name.
 */
package game.esoteric;

import game.Camera;
import game.EffectDepthUnmasker;
import game.Overlay;
import game.Player;
import game.Root;
import game.WorldEditor;
import game.environment.World;

import graphics.GFX;

import java.util.Arrays;

import mechanics.GlobalKeys;
import mechanics.PN;
import mechanics.SP;
import mechanics.SavePointI;
import mechanics.SaveState;
import mechanics.editor.Customizable;
import mechanics.editor.FreeRotateable;
import mechanics.editor.FreeRotateableImpl;
import mechanics.editor.Linkable;
import mechanics.editor.Operation;
import mechanics.editor.Placeable;
import mechanics.editor.StartResettable;
import mechanics.localization.ScriptLanguage;

import util.V3D;

@Linkable.HelpText("Reacts to ON events by setting the current checkpoint, augmenting the keyset "
		+ "with the checkpoint keys, and autosaving the game if the last save is not up to date.\n\n"
		+ "Dispatches an ON event when the checkpoint is visited. OFF events are never dispatched by this object.")
public class Checkpoint extends FreeRotateableImpl implements Placeable, FreeRotateable, Customizable, Linkable, StartResettable {
	
	/**
	 * Order of the initial-message handshake: reset sets NOT_INITD, a visit before
	 * sendInitialMessage sets VISIT_BEFORE_INITD, and sendInitialMessage sets INITD.
	 */
	protected static final byte
		NOT_INITD = 0,
		VISIT_BEFORE_INITD = 1,
		INITD = 2;
	
	public static final byte 
	T_NONE = 0,
	T_SAVE_POINT = 1,
	T_OTHER = 2;
	
	/**
	 * Says how a checkpoint counter value combines with the value already stored; the suffix is
	 * the text that ends a declaration, such as "coins=5+".
	 */
	public enum CounterSetOp {
		EQ(""),
		MAX("+") {
			@Override
			public int getValue(int oldValue, int newValue) {
				return Math.max(oldValue, newValue);
			}
		},
		MIN("-") {
			@Override
			public int getValue(int oldValue, int newValue) {
				return Math.min(oldValue, newValue);
			}
		};
		
		/**
		 * EQ must stay first, because its empty suffix matches every string, and
		 * parseCounterDeclarations skips index 0 when it looks for a suffix.
		 */
		public static final CounterSetOp[] VALUES = values();
		
		final String suffix;
		
		CounterSetOp(String suffix) {
			this.suffix = suffix;
		}
		
		/**
		 * EQ keeps this default, so the declared value replaces the old one; MAX and MIN keep the
		 * larger or smaller of the two, e.g. old 7 and new 5 give 7 under MAX.
		 */
		public int getValue(int oldValue, int newValue) {
			return newValue;
		}
	}
	
	public enum Parameters {
		@PN("Snap to Ground") SNAP_TO_GROUND,
		@PN("Camera Angle(CCW)") @SP.Angle CAMERA_ANGLE,
		@PN("Keys") @SP.Delimiters(display=", ", split="[,\\s]+", retainEmptyStrings=false) @SP.Filter("((?<=\\.).*\\.\\/)|((?!\\<map\\>)([^A-Za-z0-9_\\.\\/])(?<!\\<map\\>))+") KEYS,
		@PN("Counters") @SP.Delimiters(display=", ", split="\\s*,\\s*", retainEmptyStrings=false) COUNTERS,
		@PN("Human Readable Name") HUMAN_READABLE_NAME,
		@PN("Never Hide UpToDate") NEVER_HIDE_UPTODATE,
		@PN("Ignore First Step") IGNORE_FIRST_STEP;
	}
	
	/**
	 * Becomes true after the first step, and push ignores messages until then unless
	 * ignoreFirstStep is false; start clears it again.
	 */
	protected boolean firstStep = false;
	protected boolean ignoreFirstStep = true;
	
	/**
	 * Set by push when the sender is a SavePointI, so visit shows the "up to date" notice for that
	 * visit, then cleared.
	 */
	protected boolean triggeredBySavePoint = false;
	
	protected boolean neverHideUpToDate = false;
	
	protected boolean snapToGround;
	
	protected String[] keys;
	
	/**
	 * Three parallel arrays with the same length and index order, filled by
	 * parseCounterDeclarations.
	 */
	protected String[] counterNames;
	protected int[] counterValues;
	protected CounterSetOp[] counterOps;
	
	protected String humanReadableName = "";
	/**
	 * Filled only while editing is disabled, and cleared by reset.
	 */
	protected String cachedHumanReadableName = null;
	
	protected final Linkable.LinkState links;
	
	protected ScriptLanguage lang;
	
	protected byte initialMessageState = NOT_INITD;
	
	public Checkpoint(V3D pos) {
		super(pos);
		links = new Linkable.LinkState(this);
		this.tex = GFX.tex("checkpoint");
		this.xScale = 4;
		this.yScale = xScale;
		setDepth(65664);
		this.snapToGround = true;
		this.keys = new String[]{};
		this.counterNames = new String[]{};
		this.counterValues = new int[]{};
		this.counterOps = new CounterSetOp[]{};
		this.lang = new ScriptLanguage("game", "save", 0);
	}
	
	@Override
	public void step() {
		super.step();
		firstStep = true;
	}
	
	public String getUniqueName() {
		return World.me.currentMap.name.replace('/', '.') + "." + getName();
	}
	
	public void applyOrientation() {
		applyPlayerOrientation();
		applyCameraOrientation();
	}
	
	/**
	 * Stops the player and places it at the checkpoint facing along its X and Z vectors. With
	 * snapping on, it lifts the player's centre to ground height plus stdRadius; a ground result
	 * of -Double.MAX_VALUE leaves the checkpoint position unchanged.
	 */
	public void applyPlayerOrientation() {
		System.out.println("Setting player orientation to "+this+"... ");
		Player.me.resetGroundState();
		Player.me.stop();
		V3D pp = pos;
		if(getSnapToGround()) {
			double gnd = World.me.getGround(pp, getSectionMask());
			if(gnd > -Double.MAX_VALUE) {
				pp = pp.clone().z(gnd + Player.me.stdRadius);
			}
		}
		Player.me.setLocation(pp);
		Player.me.setOrientation(getXVector(), getZVector(), true);
		Player.me.interp = 1.0f;
	}
	
	/**
	 * The view direction is the X axis turned by angle toward negative Y, with Z as up: angle 0
	 * looks along X, and angle π/2 gives h=0, v=-1, so it looks along -Y.
	 */
	public void applyCameraOrientation() {
		Camera.me.setTarget(Player.me);
		Camera.me.setTargetMode(0, null);
		Camera.me.setMovementMode(0, false, null);
		double h = Math.cos(angle);
		double v = -Math.sin(angle);
		Camera.me.look(new V3D().add(getXVector(), h).add(getYVector(), v), getZVector());
	}
	
	@Override
	public void setParameterValue(Enum<?> propertyName, Object value) throws Operation.OperationFailedException {
		if(propertyName.equals(Parameters.SNAP_TO_GROUND)) {
			this.snapToGround = (Boolean)value;
		}
		else if(propertyName.equals(Parameters.CAMERA_ANGLE)) {
			this.angle = (Float)value;
		}
		else if(propertyName.equals(Parameters.KEYS)) {
			// The array is kept as given; keys that contain ':' are stored too and only produce a
			// warning.
			this.keys = (String[])value;
			for(String k : keys) {
				if(k.indexOf(':') != -1) {
					System.err.println("Warning: Checkpoint "+this+" uses ':' for keyset separator, should be '.'");
				}
			}
		}
		else if(propertyName.equals(Parameters.COUNTERS)) {
			parseCounterDeclarations((String[])value);
		}
		else if(propertyName.equals(Parameters.HUMAN_READABLE_NAME)) {
			humanReadableName = (String)value;
		}
		else if(propertyName.equals(Parameters.NEVER_HIDE_UPTODATE)) {
			this.neverHideUpToDate = (Boolean)value;
		}
		else if(propertyName.equals(Parameters.IGNORE_FIRST_STEP)) {
			this.ignoreFirstStep = (Boolean)value;
		}
	}
	
	/**
	 * Turns declarations such as "a=3+" into parallel name, value and operation arrays: the suffix
	 * picks MAX, the text between '=' and the suffix is parsed as 3, and "a" is validated. A bad
	 * entry is logged and removed by shifting the rest left. The input array is overwritten in
	 * place with the bare names.
	 */
	protected void parseCounterDeclarations(String[] counters) throws IllegalArgumentException {
		int failures = 0;
		int[] values = new int[counters.length];
		CounterSetOp[] ops = new CounterSetOp[counters.length];
		// The bound shrinks by one for each failure, because the last slots then hold entries that
		// have already been shifted down.
		for(int i = 0; i<counters.length - failures; i++) {
			try {
				String cnt = counters[i];
				int eq = cnt.indexOf('=');
				if(eq==-1) {
					throw new IllegalArgumentException("No '=' in \""+cnt+"\"");
				}
				if(eq!=cnt.lastIndexOf('=')) {
					throw new IllegalArgumentException("Multiple '=' in \""+cnt+"\"");
				}
				// Check operation
				CounterSetOp op = CounterSetOp.EQ;
				int end = cnt.length();
				// Starts at 1 to skip EQ, since every string ends with the empty suffix; with no
				// other suffix found, op stays EQ and the whole tail is the value.
				for(int j = 1; j<CounterSetOp.VALUES.length; j++) {
					if(cnt.endsWith(CounterSetOp.VALUES[j].suffix)) {
						op = CounterSetOp.VALUES[j];
						end = cnt.length() - op.suffix.length();
						break;
					}
				}
				// Check value
				String cVal = cnt.substring(eq+1, end).trim();
				int cInt;
				try {
					cInt = Integer.parseInt(cVal);
				}
				catch(IllegalArgumentException err){
					throw new IllegalArgumentException("Malformed number \""+cVal+"\" in \""+cnt+"\"");
				}
				// Check name
				String cName = cnt.substring(0, eq).trim();
				GlobalKeys.validateName(cName);
				// All ok, update strings
				counters[i] = cName;
				ops[i] = op;
				// values and ops are indexed by the compacted position i, so they stay aligned
				// with the shifted names without shifting them too.
				values[i] = cInt;
			}
			catch(IllegalArgumentException err) {
				System.err.println("Warning: "+err.getMessage());
				failures++;
				// Shift strings
				for(int j = i; j<counters.length - failures; j++) {
					counters[j] = counters[j+1];
				}
				// The next entry has moved into slot i, so the loop checks this same index again.
				i--;// Re-try this slot
			}
		}
		if(failures > 0) {
			// Trims the arrays to the entries that parsed; e.g. three declarations with one
			// failure keep the first two slots.
			this.counterNames = Arrays.copyOf(counters, counters.length - failures);
			this.counterValues = Arrays.copyOf(values, counterNames.length);
			this.counterOps = Arrays.copyOf(ops, counterNames.length);
		}
		else {
			this.counterNames = counters;
			this.counterValues = values;
			this.counterOps = ops;
		}
	}
	
	@Override
	public Object getParameterValue(Enum<?> propertyName) {
		if(propertyName.equals(Parameters.SNAP_TO_GROUND)) {
			return snapToGround;
		}
		else if(propertyName.equals(Parameters.CAMERA_ANGLE)) {
			return angle;
		}
		else if(propertyName.equals(Parameters.KEYS)) {
			return this.keys;
		}
		else if(propertyName.equals(Parameters.COUNTERS)) {
			// Rebuilds text in the form parseCounterDeclarations reads, e.g. name "coins", value 5
			// and MAX give "coins=5+".
			String[] ret = new String[counterNames.length];
			for(int i = 0; i<ret.length; i++) {
				ret[i] = counterNames[i]+'='+counterValues[i]+counterOps[i].suffix;
			}
			return ret;
		}
		else if(propertyName.equals(Parameters.HUMAN_READABLE_NAME)) {
			return humanReadableName;
		}
		else if(propertyName.equals(Parameters.NEVER_HIDE_UPTODATE)) {
			return neverHideUpToDate;
		}
		else if(propertyName.equals(Parameters.IGNORE_FIRST_STEP)) {
			return ignoreFirstStep;
		}
		return null;
	}

	@Override
	public Enum<?>[] getParameterNames() {
		return Parameters.values();
	}

	@Override
	public boolean isParameterEnabled(Enum<?> propertyName) {
		return true;
	}
	
	@Override
	public void addLink(Linkable other) throws IllegalArgumentException {
		links.addIfAccepted(this, other);
	}

	@Override
	public void breakLink(Linkable other) {
		links.breakLink(other);
	}

	@Override
	public Linkable[] getLinks() {
		return links.getLinks();
	}
	
	@Override
	public void setLinks(Linkable[] links) {
		this.links.setLinks(links);
	}
	
	/**
	 * Takes a TriggerOn or any String message once the first-step gate allows it, and returns true
	 * when it sends the checkpoint request to Root. A String message is passed on to
	 * Root.gotoCheckpoint, and TriggerOn passes null in its place.
	 */
	@Override
	public Object push(Linkable source, Object message) {
		if((message.equals(Linkable.DefaultMessage.TriggerOn) || message instanceof String) && (firstStep || !ignoreFirstStep)) {
			triggeredBySavePoint = (source instanceof SavePointI);
			Root.gotoCheckpoint(this, 3, message instanceof String ? (String)message : null, null, false);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Call this method to visit a checkpoint.<br>
	 * Eagerly sends checkpoint signal if already initialized.
	 */
	public void visit(int eventType) {
		// Only event type T_SAVE_POINT or 3 checks for an autosave: a state that differs from the
		// last save is written as "autosave", while a matching state shows the notice with true
		// only for save points or when neverHideUpToDate is set.
		if(eventType == T_SAVE_POINT || eventType == 3) {
			SaveState newSave = Root.createSaveState(true);
			if(!newSave.matches(SaveState.getLastSavedState())) {
				newSave.save("autosave");
				Overlay.me.autosaved(newSave.saveName, false);
			}
			else if(eventType == T_SAVE_POINT || triggeredBySavePoint || neverHideUpToDate) {
				Overlay.me.autosaved(newSave.saveName, true);
			}
			triggeredBySavePoint = false;
		}
		if(initialMessageState == INITD) {
			// Each linked object receives TriggerOn at once after initialization; before that, the
			// visit is only recorded.
			for(Linkable l : this.links.getLinks()) {
				l.push(this, Linkable.DefaultMessage.TriggerOn);
			}
		}
		else {
			initialMessageState = VISIT_BEFORE_INITD;
		}
	}
	
	/**
	 * Call this method when a checkpoint is set.<br>
	 * Sends the initial checkpoint signal if the checkpoint was visited before this call.
	 */
	@Override
	public void sendInitialMessage() {
		// Sends the deferred ON signal at most once, because the state becomes INITD afterwards
		// whatever it was.
		if(initialMessageState == VISIT_BEFORE_INITD) {
			for(Linkable l : this.links.getLinks()) {
				l.push(this, Linkable.DefaultMessage.TriggerOn);
			}
		}
		initialMessageState = INITD;
	}
	
	@Override
	public boolean acceptLink(Linkable source) {
		// Accepts any source once failIfRecursive returns.
		links.failIfRecursive(source);
		return true;
	}
	
	@Override
	protected void transformationChangedExt(byte mask) {
		
	}

	@Override
	protected void forceEagerEvaluationExt() {
		
	}
	
	@Override
	public void render() {
		super.render();
		// Draws three 64-unit lines from the position, each added as a pair of buffer points: red
		// along X, green along Y and blue along Z.
		float s = 64;
		EffectDepthUnmasker.me.lineBuffer.put(pos, GFX.RED);
		EffectDepthUnmasker.me.lineBuffer.put(pos.clone().add(getXVector(), s), GFX.RED);
		EffectDepthUnmasker.me.lineBuffer.put(pos, GFX.GREEN);
		EffectDepthUnmasker.me.lineBuffer.put(pos.clone().add(getYVector(), s), GFX.GREEN);
		EffectDepthUnmasker.me.lineBuffer.put(pos, GFX.BLUE);
		EffectDepthUnmasker.me.lineBuffer.put(pos.clone().add(getZVector(), s), GFX.BLUE);
	}
	
	@Override
	public void start() {
		// Hidden during play and shown again by reset; the run flags are cleared so each run
		// starts with the first-step gate closed.
		visible = false;
		triggeredBySavePoint = false;
		firstStep = false;
	}

	@Override
	public void reset() {
		visible = true;
		initialMessageState = NOT_INITD;
		cachedHumanReadableName = null;
	}
	
	public String[] getKeys() {
		return this.keys;
	}
	
	public String[] getCounterNames() {
		return this.counterNames;
	}
	
	public int[] getCounterValues() {
		return this.counterValues;
	}
	
	public CounterSetOp[] getCounterOps() {
		return this.counterOps;
	}
	
	public boolean getSnapToGround() {
		return this.snapToGround;
	}
	
	public String getHumanReadableName() {
		// The name is looked up under the unique map-based key, with a fallback text that is the
		// custom name or the object name with underscores turned to spaces. For example, map
		// "maps/a" and name "old_mill" look up "maps.a.old_mill" with fallback "old mill".
		if(cachedHumanReadableName == null) {
			String localKey = getUniqueName();
			String baseName;
			if(humanReadableName.isEmpty()) {
				baseName = getName().replace('_', ' ');
			}
			else {
				baseName = humanReadableName;
			}
			String name = lang.text(localKey, baseName);
			// While editing is on, the name is not cached, so each call recomputes it and changes
			// made in the editor show up at once.
			if(!WorldEditor.me.isEditingEnabled()) {
				cachedHumanReadableName = name;
			}
			return name;
		}
		else {
			return cachedHumanReadableName;
		}
	}
}
