/*
 * A menu screen with buttons that toggle full screen, cycle the window size and go back. Each
 * press changes the static state, relabels the buttons and queues the window change on the AWT
 * event thread.
 */
package menu;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.util.ArrayList;

import main.Main;

/** Full screen on and off, and the window size. */
public class DisplayScreen extends FixedNavigationScreen{
	/**
	 * Width and height pairs. size indexes this array and starts at 2, which is 1280x720.
	 */
	static final int[][] SIZES={{640,360},{960,540},{1280,720},{1600,900}};
	static boolean fullScreen;
	static int size=2;
	private ArrayList<Selectable<ButtonInfo>> allButtons=new ArrayList<Selectable<ButtonInfo>>();
	
	public DisplayScreen(MenuMan menuMan){
		super(menuMan,text(DisplayScreen.class,"Title","Display Options"));
		// The labels start empty, and refresh fills them in.
		button("",mouse->{
			fullScreen=!fullScreen;
			apply();
		});
		button("",mouse->{
			// Wraps around, so from 3 (1600x900) it goes back to 0 (640x360).
			size=(size+1)%SIZES.length;
			apply();
		});
		button(text("GoBack","Go Back"),null);
		highlight=allButtons.get(0);
		refresh();
	}
	
	private void refresh(){
		allButtons.get(0).info.text=text("FullScreen","Full Screen: [_1]",fullScreen?"On":"Off");
		allButtons.get(1).info.text=text("WindowSize","Window Size: [_1]x[_2]",SIZES[size][0],SIZES[size][1]);
	}
	
	/** Changes the window on the AWT thread. */
	private void apply(){
		refresh();
		if(Main.frame!=null)EventQueue.invokeLater(()->{
			GraphicsDevice d=Main.frame.getGraphicsConfiguration().getDevice();
			// Calls setFullScreenWindow only when the current state differs from the wanted one.
			if(d.getFullScreenWindow()!=(fullScreen?Main.frame:null))d.setFullScreenWindow(fullScreen?Main.frame:null);
			// Resizes only in windowed mode; pack fits the frame to the canvas's new preferred
			// size.
			if(!fullScreen){
				Main.canvas.setPreferredSize(new Dimension(SIZES[size][0],SIZES[size][1]));
				Main.frame.pack();
			}
		});
	}
	
	@Override
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return allButtons;}
	
	@Override
	protected void escape(boolean mouse){
		backToOptions(mouse);
	}
}
