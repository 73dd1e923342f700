package settings;

/** STUB: signatures only. */
public class GraphicsSettings{
	public boolean vsync=true;
	public boolean smoothTextures=true;
}
