package mechanics;

/** Quirks that a pony may possess.*/
public enum PonyQuirk{
	/** Tiny pony.*/
	TINY,
	/** Very Tall pony.*/
	TALL,
	/** Stiff tail.*/
	STIFF_TAIL,
	/**
	 * The quirk parser looks up constants by name, so renaming or removing one breaks character
	 * data files that list it.
	 */
	DERP,
	/** Not organic.*/
	INORGANIC,
	/** Jet wings.*/
	JET_WINGS,
	/** Corrupted character.*/
	CORRUPTION,
	/** Accessory uses additive blending.*/
	ADDITIVE_BLENDING_ACCESSORY,
	/** No armor on fore paws.*/
	NO_FOREPAW_ARMOR,
	/** No armor on hind paws.*/
	NO_HINDPAW_ARMOR,
	/** No chest armor.*/
	NO_CHEST_ARMOR,
	/** Uses rainbows when dashing.*/
	DASH_RAINBOW,
	/** Not selectable.*/
	NOT_SELECTABLE,
	HINDQUARTERS,
	/** Doesn't blink.*/
	UNBLINKING,
	/** Magical wings.*/
	MAGIC_WINGS;
	
	/** Makes a PonyQuirkSet with this element.*/
	public PonyQuirkSet wrap(){PonyQuirkSet r=new PonyQuirkSet();r.add(this);return r;}
}
