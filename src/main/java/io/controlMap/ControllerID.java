package io.controlMap;

/** The connected controller. Stand-in: no game controller is connected on this machine. */
public class ControllerID{
	public boolean isGameController;
}
