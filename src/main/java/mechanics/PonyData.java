/*
 * Defines character templates as an extensible enum. The static block registers a text parser for
 * quirk sets and builds the built-in characters through two private constructors. It then derives
 * variants by cloning a built-in and overriding fields, and reads further characters from
 * res/characterData. Asset names stay plain strings until validateNames resolves them against the
 * namespace set by readFromFile, warning about each name it cannot find. Helper methods count
 * chained armature bones and build a cached list of a character's names, and quirk flags answer
 * size checks.
 */
package mechanics;

import graphics.Armature;
import graphics.GFX;
import graphics.Model;
import graphics.Mtllib;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mechanics.localization.Gender;

import owg.shallowserializer.Parser;
import owg.shallowserializer.ShallowSerializer;
import owg.shallowserializer.ShallowSerializer.Comment;

import util.Calc;
import util.OwgEnum;

/**
 * Character template.
 * Built-in characters are defined here; more are read from *.ponydata files under res/characterData.
 */
public class PonyData extends OwgEnum<PonyData>{
	//Basic ponies
	public static final PonyData SULPHUR,YOUNG_SULPHUR, OXFORD, MELINDA, ALEXANDER, CORRUPTED_ALEXANDER_A, CORRUPTED_ALEXANDER_B, URD;
	//NPC
	public static final PonyData MINION, DAFT_MINION, MINION_PEGASUS;
	//Puppets
	public static final PonyData PUPPET, PUPPET_DARK;
	/**
	 * Root folder scanned for .ponydata files after the built-in characters are created.
	 */
	public static final String DIR="res/characterData";

	static{
		// Lets a quirk set be written as comma-separated quirk names: "TINY, ,TALL" yields TINY
		// and TALL, and the blank entry is dropped after trimming. An unknown name makes
		// PonyQuirk.valueOf throw IllegalArgumentException.
		ShallowSerializer.registerInternalParser(PonyQuirkSet.class, new Parser<PonyQuirkSet>(){
			public PonyQuirkSet parse(Class<PonyQuirkSet> type, String str, PonyQuirkSet ref) throws IllegalArgumentException{
				//Comma-separated quirk names
				PonyQuirkSet r=new PonyQuirkSet();
				for(String s:str.split(",")){
					s=s.trim();
					if(!s.isEmpty())r.add(PonyQuirk.valueOf(s));
				}
				return r;
			}
		});
		// The two constructors differ in what follows the outline and the render flag. The longer
		// form takes a hair color texture, a cursor sprite and a cursor color there, while the
		// shorter form takes only the teeth scale. Trailing strings are nicknames.
		SULPHUR=new PonyData(
				"Sulphur Nimbus", Gender.FEMININE,
				"sulphur.ovo","sulphur.mtl",
				null,null,
				"ponyTail.obj", "ponyTail.bvh",
				"ponyEye.obj",
				"ponyWings.obj",
				"ponyWings.bvh",
				null,null,
				null,null,
				"ponyTears.obj",
				Calc.toFloat(0x7E7E62), true, "sulphurColors", "clawCursor", Calc.toFloat(0x404040),0,
				PonyQuirkSet.of(PonyQuirk.HINDQUARTERS,PonyQuirk.NO_FOREPAW_ARMOR,PonyQuirk.DASH_RAINBOW),
				"Sulphur","beakface","Sulphie","Nimbus","bird breath");
		YOUNG_SULPHUR=new PonyData(
				"Young Sulphur",Gender.FEMININE,"sulphurYoung.ovo","sulphur.mtl",
				null,null,
				"fillyPonyTail.obj","ponyTail.bvh",
				"ponyEye.obj",
				"ponyWings.obj",
				"ponyWings.bvh",
				null,null,
				null,null,
				"ponyTears.obj",
				Calc.toFloat(0x7E7E62), true, "sulphurColors", "clawCursor", Calc.toFloat(0x404040),0,
				PonyQuirkSet.of(PonyQuirk.HINDQUARTERS,PonyQuirk.TINY,PonyQuirk.NO_FOREPAW_ARMOR,PonyQuirk.DASH_RAINBOW,PonyQuirk.NOT_SELECTABLE),
				"Sulphur","fledgling","Sulphie");
		OXFORD=new PonyData("Oxford Nimbus", Gender.MASCULINE,
				"oxford.obj","oxford.mtl",
				"oxfordHair.obj","alexusHair.bvh",
				"ponyTail.obj","ponyTail.bvh",
				"ponyEye.obj",
				"ponyWings.obj","ponyWings.bvh",
				null,null,
				"oxfordAccessories.obj",null,
				"ponyTears.obj",
				Calc.toFloat(0x7C7A73), true, "sulphurColors", "hoofCursor", null, 1.0f, PonyQuirk.HINDQUARTERS.wrap(),
				"Oxford");
		MELINDA=new PonyData(
				"Melinda Kvernbitt", Gender.FEMININE,
				"melinda.ovo","melinda.mtl",
				"melindogHair.obj","melindogHair.bvh",
				"melindaTail.obj","melindaTail.bvh",
				"ponyEye.obj",
				null,null,
				"melindaHorn.obj",new float[]{1, 0.25f, 0.125f, 1},
				"melindaBag.obj",null,
				"ponyTears.obj",
				GFX.BLACK, true, null, "pawCursor", GFX.BLACK, 0,
				PonyQuirkSet.of(PonyQuirk.HINDQUARTERS,PonyQuirk.NO_FOREPAW_ARMOR),
				"Melinda","Pooch","Woofer");
		ALEXANDER=new PonyData(
				"Alexander Kvernbitt", Gender.MASCULINE,
				"alexander.obj","alexander.mtl",
				"alexanderHair.obj","alexusHair.bvh",
				"alexanderTail.obj","alexusTail.bvh",
				"ponyEye.obj",
				null,null,
				"melindaHorn.obj", GFX.MAGENTA, "alexanderAccessories.obj",null,
				"ponyTears.obj",
				Calc.toFloat(0x383E4B), true, null, "hoofCursor", Calc.toFloat(0x707C96), 1.0f,
				PonyQuirkSet.of(PonyQuirk.HINDQUARTERS,PonyQuirk.TALL),
				"Alexander");
		// Both variants start as clones of ALEXANDER and then override fields. A swaps in a mask
		// accessory with no MTL, a different cursor color and no pupil model, while B keeps the
		// look and changes only its name and quirks.
		CORRUPTED_ALEXANDER_A=ALEXANDER.clone(true, "CORRUPTED_ALEXANDER_A");
		CORRUPTED_ALEXANDER_B=ALEXANDER.clone(true, "CORRUPTED_ALEXANDER_B");
		CORRUPTED_ALEXANDER_A.name="Corrupted Alexander";
		CORRUPTED_ALEXANDER_A.accessoryModel="corruptedAlexanderMask.obj";
		CORRUPTED_ALEXANDER_A.accessoryMTL=null;
		CORRUPTED_ALEXANDER_A.cursorColor=Calc.toFloat(0x040408);
		CORRUPTED_ALEXANDER_A.pupilModel=null;
		CORRUPTED_ALEXANDER_A.quirks.add(PonyQuirk.CORRUPTION);
		CORRUPTED_ALEXANDER_A.quirks.add(PonyQuirk.ADDITIVE_BLENDING_ACCESSORY);
		CORRUPTED_ALEXANDER_A.quirks.add(PonyQuirk.NOT_SELECTABLE);
		CORRUPTED_ALEXANDER_A.quirks.add(PonyQuirk.UNBLINKING);
		CORRUPTED_ALEXANDER_B.name="Alexander";
		CORRUPTED_ALEXANDER_B.quirks.add(PonyQuirk.CORRUPTION);
		CORRUPTED_ALEXANDER_B.quirks.add(PonyQuirk.NOT_SELECTABLE);
		CORRUPTED_ALEXANDER_B.quirks.add(PonyQuirk.UNBLINKING);
		URD=new PonyData("Urd Kvernbitt", Gender.FEMININE,
				"urd.ovo","urd.mtl",
				"kismetHair.obj","kismetHair.bvh",
				"kismetTail.obj","kismetTail.bvh",
				"ponyEye.obj",
				null,null,
				null, new float[]{0.75f,0.75f,0.75f,1},
				null,null,
				"ponyTears.obj",
				Calc.toFloat(0xE1E1DE), true, null, "pawCursor", Calc.toFloat(0xE4E2D3), 0,
				PonyQuirkSet.of(PonyQuirk.HINDQUARTERS, PonyQuirk.NO_FOREPAW_ARMOR, PonyQuirk.NO_HINDPAW_ARMOR),
				"Urd","Dogface","Mama");
		// Built with the shorter constructor, so it still gets ponyTears.obj, hoofCursor and a
		// cursor color derived from its outline.
		MINION=new PonyData(
				"Two-Bit", Gender.NEUTER, 
				"minion.obj","minion.mtl",
				null,null,null,
				null,null,null,
				null,null,
				null,null,null,
				null,null,
				null,null,
				new float[]{0.3333333f,0.3333333f,0.3333333f,1}, false, 0,
				PonyQuirkSet.of(PonyQuirk.NOT_SELECTABLE,PonyQuirk.INORGANIC));
		// Same as MINION but with no model MTL, which validateMTLName passes through as null.
		DAFT_MINION=new PonyData(
				"One-Bit", Gender.NEUTER,
				"daftMinion.obj", null,
				null,null,null,
				null,null,null,
				null,null,
				null,null,null,
				null,null,
				null,null,
				new float[]{0.3333333f,0.3333333f,0.3333333f,1}, false, 0,
				PonyQuirkSet.of(PonyQuirk.NOT_SELECTABLE,PonyQuirk.INORGANIC));
		// Uses the longer constructor with a null tear model and an explicit three-component
		// cursor color instead of one derived from the outline.
		MINION_PEGASUS=new PonyData(
				"Wakeful", Gender.NEUTER,
				"minion.obj","minion.mtl",
				null,null,
				null,null,null,
				"ponyWings.obj",
				"ponyWings.bvh",
				null,null,
				null,null,
				null,
				new float[]{0.3333333f,0.3333333f,0.3333333f,1}, false, null, "hoofCursor", new float[]{0.12f, 0.041f, 0.043f}, 0,
				PonyQuirk.INORGANIC.wrap());
		PUPPET=new PonyData(
				"MANGO Puppet", Gender.NEUTER,
				"puppet.obj", "puppet.mtl",
				null,null,
				null,null,null,
				null,null,
				null,null,
				null,null,
				null,
				new float[]{0.3333333f,0.3333333f,0.3333333f,1}, false, null, "clawCursor", GFX.BLACK, 0,
				PonyQuirkSet.of(PonyQuirk.INORGANIC, PonyQuirk.NOT_SELECTABLE, PonyQuirk.NO_FOREPAW_ARMOR,PonyQuirk.UNBLINKING),
				"Puppet","hunk o' junk");
		// Differs from PUPPET only in its MTL and in being selectable, because NOT_SELECTABLE is
		// removed.
		PUPPET_DARK=PUPPET.clone(true, "PUPPET_DARK");
		PUPPET_DARK.modelMTL="puppetDark.mtl";
		PUPPET_DARK.quirks.remove(PonyQuirk.NOT_SELECTABLE);
		//Read from file.
		File dir=new File(DIR);
		// Runs after every built-in constant is assigned, and nothing is read if the folder is
		// missing or is not a directory.
		if(dir.exists()&&dir.isDirectory())
			readDir(dir, "", ".ponydata", PonyData.class, true);
	}
	
	// ****DATA****
	
	/** Namespace (folder name) */
	public transient String namespace=null;

	/** Full name. */
	@Comment("Full name.")
	public String name;
	
	/** The character's grammatical gender. */
	@Comment("Grammatical gender.")
	public Gender gender=Gender.UNKNOWN;

	/** Nicknames for this character; null entries are skipped by getAllNames(). */
	@Comment("Nicknames for this character. The order should resemble the following:\n"+
			" 1. Informal name. May be the same as the full name.\n"+
			" 2. Sarcastic, funny or mean-spirited nickname.\n"+
			" 3. Affectionate or chummy nickname.\n"+
			" ...Miscellaneous other nicknames, such as shorthands.\n"+
			" All elements are optional.")
	public String[] nicknames=Calc.EMPTY_STR;
	
	/** Cached, unmodifiable list of the full name and nicknames. */
	private transient List<String> allNames;
	
	/**
	 * Asset file names as written. validateNames replaces each one with the name resolved in the
	 * namespace, leaving unresolved and null names as they are.
	 */
	public String model;
	public String hairModel;
	public String tailModel;
	public String pupilModel;
	public String tearModel;
	public String wingModel;
	public String foldedWingModel;
	public String hornModel;
	public String accessoryModel;
	/**
	 * Starts empty rather than null, so validateNames can loop over it directly and resolve each
	 * entry like the single fields.
	 */
	public String[] additionalAccessoryModels=Calc.EMPTY_STR;

	/**
	 * MTL names are resolved through Mtllib.getMtllib, and each is replaced with the name of the
	 * library found.
	 */
	public String modelMTL;
	public String accessoryMTL;
	public String[] additionalAccessoryMTLs=Calc.EMPTY_STR;
	
	/**
	 * Armature names, in which the bone-counting helpers look up bones for hair and tail.
	 */
	public String hairArmature;
	public String tailArmature;
	public String wingArmature;

	/**
	 * Also the source of cursorColor when a constructor receives null for it.
	 */
	@Comment("Normalized RGBA color used for character outline.")
	public float[] outline;
	@Comment("Whether to render character outlines.")
	public boolean renderOutlines=true;
	@Comment("Color to use for telekinesis aura.")
	public float[] magicColor=null;
	@Comment("Optional gradient texture representing the character.")
	public String hairColorTexture;
	@Comment("Cursor texture name.")
	public String cursorSprite;
	@Comment("Cursor texture RGBA color.")
	public float[] cursorColor;
	@Comment("Scale factor for the teeth models, 0 for no separate teeth models.")
	public float teethModelScale;
	/**
	 * Starts empty, and the parser registered in the static block fills it from comma-separated
	 * text.
	 */
	@Comment("Character quirks.")
	public PonyQuirkSet quirks=PonyQuirkSet.empty();
	
	private PonyData(){}
	
	/**
	 * Uses the default tear model and hoof cursor, with no magic color;
	 * the cursor color is derived from the outline.
	 * The MTL names for hair, tail, pupil, wings and horn are not used.
	 * @param name FULL name
	 */
	private PonyData(
			String name, Gender gender,
			String model, String modelMTL,
			String hairModel, String hairMTL, String hairArmature,
			String tailModel, String tailMTL, String tailArmature,
			String pupilModel, String pupilMTL,
			String wingModel, String wingMTL, String wingArmature,
			String hornModel, String hornMTL,
			String accessoryModel, String accessoryMTL,
			float[] outline, boolean renderOutlines, float teethModelScale,
			PonyQuirkSet quirks, String... nicknames
			){
		this(
			name, gender,
			model, modelMTL,
			hairModel, hairArmature,
			tailModel, tailArmature,
			pupilModel,
			wingModel, wingArmature,
			hornModel, null,
			accessoryModel, accessoryMTL,
			"ponyTears.obj",
			outline, renderOutlines, null,
			"hoofCursor", null, teethModelScale,
			quirks);
	}
	
	/**
	 * @param name FULL name
	 * @param cursorColor cursor color, or null to use twice the outline color
	 * @param nicknames legible names.
	 */
	private PonyData(
			String name, Gender gender,
			String model, String modelMTL,
			String hairModel, String hairArmature,
			String tailModel, String tailArmature,
			String pupilModel,
			String wingModel, String wingArmature,
			String hornModel, float[] magicColor,
			String accessoryModel, String accessoryMTL,
			String tearModel,
			float[] outline, boolean renderOutlines, String hairColorTexture,
			String cursorSprite, float[] cursorColor, float teethModelScale,
			PonyQuirkSet quirks, String... nicknames
			){
		// foldedWingModel and the additional accessory arrays are not constructor parameters, so
		// built-ins keep null and empty arrays for them.
		this.name=name;
		this.gender=gender;
		this.nicknames=nicknames;
		this.renderOutlines=renderOutlines;
		this.model=model;
		this.tearModel=tearModel;
		this.hairModel=hairModel;
		this.tailModel=tailModel;
		this.pupilModel=pupilModel;
		this.wingModel=wingModel;
		this.hornModel=hornModel;
		this.magicColor=magicColor;
		this.accessoryModel=accessoryModel;
		this.modelMTL=modelMTL;
		this.accessoryMTL=accessoryMTL;
		this.hairArmature=hairArmature;
		this.tailArmature=tailArmature;
		this.wingArmature=wingArmature;
		this.outline=outline;
		this.hairColorTexture=hairColorTexture;
		this.cursorSprite=cursorSprite;
		// OXFORD and every built-in made with the shorter constructor pass null here, so their
		// cursor color comes from the outline.
		this.cursorColor=cursorColor!=null?cursorColor:Calc.multiply(outline, 2.0f);
		this.teethModelScale=teethModelScale;
		this.quirks=quirks;
	}

	/**
	 * The first path segment becomes the namespace: "foo/bar.ponydata" gives foo, while a path
	 * with no slash leaves namespace null, as it is for built-ins.
	 */
	protected void readFromFile(File f, String relativePath){
		int sep=relativePath.indexOf('/');
		if(sep!=-1){
			namespace=relativePath.substring(0, sep);
		}
	}
	
	/** Resolves all Model, Armature and MTL names against this character's namespace,
	 * warning about any that cannot be found.
	 */
	public void validateNames(){
		// Every asset field is reassigned in place, and the results depend on namespace, which
		// stays null unless readFromFile found a folder.
		model=validateModelName(namespace, model);
		hairModel=validateModelName(namespace, hairModel);
		tailModel=validateModelName(namespace, tailModel);
		pupilModel=validateModelName(namespace, pupilModel);
		tearModel=validateModelName(namespace, tearModel);
		wingModel=validateModelName(namespace, wingModel);
		foldedWingModel=validateModelName(namespace, foldedWingModel);
		hornModel=validateModelName(namespace, hornModel);
		accessoryModel=validateModelName(namespace, accessoryModel);
		for(int i=0;i<additionalAccessoryModels.length;i++)
			additionalAccessoryModels[i]=validateModelName(namespace, additionalAccessoryModels[i]);
		modelMTL=validateMTLName(namespace, modelMTL);
		accessoryMTL=validateMTLName(namespace, accessoryMTL);
		for(int i=0;i<additionalAccessoryMTLs.length;i++)
			additionalAccessoryMTLs[i]=validateMTLName(namespace, additionalAccessoryMTLs[i]);
		hairArmature=validateArmatureName(namespace, hairArmature);
		tailArmature=validateArmatureName(namespace, tailArmature);
		wingArmature=validateArmatureName(namespace, wingArmature);
	}
	
	/* ***VALIDATION*** */
	private String validateModelName(String namespace, String name){
		if(name==null)return null;
		// Returns the resolved name when found; otherwise it warns and falls through to return the
		// name unchanged, so a missing model does not stop loading.
		String alt=Model.DIR_MAP.find(namespace, name);
		if(alt==null)System.err.println("Warning: Model \""+name+"\" could not be found for "+this);
		else return alt;
		return name;
	}
	private String validateArmatureName(String namespace, String name){
		if(name==null)return null;
		// Follows the same pattern as validateModelName, using the armature directory map.
		String alt=Armature.DIR_MAP.find(namespace, name);
		if(alt==null)System.err.println("Warning: Armature \""+name+"\" could not be found for "+this);
		else return alt;
		return name;
	}
	private String validateMTLName(String namespace, String name){
		if(name==null)return null;
		// Unlike the other two validators, a hit here returns the library object, and its name
		// field becomes the stored MTL name.
		Mtllib alt=Mtllib.getMtllib(namespace, name);
		if(alt==null)System.err.println("Warning: MTL \""+name+"\" could not be found for "+this);
		else return alt.name;
		return name;
	}

	/* ***HELPER FUNCTIONS*** */
	public int getTailLength(){
		if(tailArmature==null)return 0;
		// Counts Tail0, Tail1 and so on up to the first missing bone. With Tail0 to Tail2 present
		// it returns 3, and a gap at Tail1 stops the count at 1 even if Tail2 exists. The armature
		// is looked up again on each step.
		int n=0;
		while(Armature.get(tailArmature).getBone("Tail"+n)!=null)n++;
		return n;
	}
	public int getBHairLength(){
		// Counts Hair0, Hair1 and so on in the hair armature the same way, so a character without
		// a hair armature has length 0.
		if(hairArmature==null)return 0;
		int n=0;
		while(Armature.get(hairArmature).getBone("Hair"+n)!=null)n++;
		return n;
	}
	public int getFHairLength(){
		// FHair bones are counted separately from Hair bones, although both live in the hair
		// armature, so FHair0 and FHair1 give 2.
		if(hairArmature==null)return 0;
		int n=0;
		while(Armature.get(hairArmature).getBone("FHair"+n)!=null)n++;
		return n;
	}

	public List<String> getAllNames(){
		// Built once and cached, so changes to name or nicknames after the first call are not
		// reflected. With name "A" and nicknames {"B", null, "C"}, the list is A, B, C, and a
		// warning names index 1.
		if(allNames==null){
			// The assert runs only with assertions enabled; otherwise a null name is added to the
			// list.
			assert name!=null:"ERROR: Name is null for "+this;
			ArrayList<String>tmp=new ArrayList<String>();
			tmp.add(name);
			for(int i=0;i<nicknames.length;i++)
				if(nicknames[i]==null)
					System.err.println("WARNING: Null name at "+i+" for "+this);
				else tmp.add(nicknames[i]);
			// Callers get a read-only view, and attempts to modify it throw
			// UnsupportedOperationException.
			allNames=Collections.unmodifiableList(tmp);
		}
		return allNames;
	}
	/**
	 * Size checks come only from the quirk set: YOUNG_SULPHUR counts as tiny and ALEXANDER as
	 * tall.
	 */
	public boolean isTiny(){return quirks.contains(PonyQuirk.TINY);}
	public boolean isTall(){return quirks.contains(PonyQuirk.TALL);}
}
