package game.esoteric;

/** STUB: to be written. */
public class SavePoint{}
