package settings;

/** The graphics settings, read and written as settings/Graphics.txt, applied by GFX.applySettings(). */
public class GraphicsSettings{
	public boolean vsync=true;
	public boolean smoothTextures=true;
}
