package io;

import main.GameState;

public interface IOHListener{
	public void handle(IOHEvent e);
	/** Events reach this listener while this state is active. */
	public GameState getAffiliation();
}
