/*
 * Top-level options menu with five buttons in order: controls, display, graphics, audio and Go
 * Back. Each of the first four actions opens its sub-screen through menuMan.showMenu and passes on
 * whether the mouse triggered it. The initial highlight is the button at the row remembered for
 * this class, defaulting to the first. Escape returns to a freshly created root menu.
 */
package menu;

import graphics.GFX;

import java.util.ArrayList;

import main.Main;

import settings.GraphicsPreset;

public class OptionsScreen extends FixedNavigationScreen{

	private ArrayList<Selectable<ButtonInfo>> allButtons = new ArrayList<Selectable<ButtonInfo>>();
	
	public OptionsScreen(MenuMan menuMan){
		// The null text makes the title lookup use the bare key "Options".
		super(menuMan, text(OptionsScreen.class, "Options", null));
		
		//Construct buttons
		button(text("ConfigureControlsButton", "Configure Controls"),
			new MenuAction(){
				public void run(boolean mouse){
					menuMan.showMenu(new MappingScreen(menuMan), mouse);
				}
			}, GFX.tex("m_controller").tex[0], GFX.tex("m_keyboard").tex[0], GFX.tex("m_mouse").tex[0]
		);
		
		button(text("DisplayOptionsButton", "Display Options"),
			new MenuAction(){
				public void run(boolean mouse){
					menuMan.showMenu(new DisplayScreen(menuMan), mouse);
				}
			}, GFX.tex("m_television").tex[0]
		);
		
		button(text("GraphicsOptionsButton", "Graphics Options"),
			new MenuAction(){
				public void run(boolean mouse){
					// Graphics gets both settings objects plus the graphics presets; the audio
					// screen below gets null presets.
					menuMan.showMenu(new GenericConfigScreen(menuMan, Main.writableGFXSettings, Main.gfxSettings,
							"Graphics", GraphicsPreset.values()), mouse);
				}
			}, GFX.tex("m_pencil").tex[0]
		);
		
		button(text("AudioOptionsButton", "Audio Options"),
			new MenuAction(){
				public void run(boolean mouse){
					menuMan.showMenu(new GenericConfigScreen(menuMan, Main.writableAudioSettings, Main.audioSettings,
							"Audio", null), mouse);
				}
			}, GFX.tex("m_speaker").tex[0]
		);
		
		button(text("GoBack", "Go Back"), null, GFX.tex("m_goback").tex[0]);
		
		// Indexes allButtons by the remembered row, which defaults to 0.
		highlight = allButtons.get(getPreferredY());
	}
	
	@Override
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){
		return allButtons;
	}
	
	@Override
	protected void escape(boolean mouse){
		MenuMan.playBack();
		menuMan.showMenu(menuMan.createRootMenu(), mouse);
	}

}
