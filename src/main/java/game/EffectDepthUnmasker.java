package game;

import util.V3D;

/** STUB: signatures only. */
public class EffectDepthUnmasker{
	public static EffectDepthUnmasker me=new EffectDepthUnmasker();
	public final LineBuffer lineBuffer=new LineBuffer();
	
	public static class LineBuffer{
		public void put(V3D p,float[] color){}
	}
}
