package io.controlMap;

/** STUB: signatures only. */
public class ControllerID{
	public boolean isGameController;
}
