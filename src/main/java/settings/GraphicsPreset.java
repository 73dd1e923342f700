package settings;

/** Values for the GraphicsSettings fields of the same names. */
public enum GraphicsPreset{
	LOW(false,false), HIGH(true,true);
	
	public final boolean vsync,smoothTextures;
	
	GraphicsPreset(boolean vsync,boolean smoothTextures){this.vsync=vsync;this.smoothTextures=smoothTextures;}
}
