package mechanics.editor;

/** An object that a map places at a position. */
public interface Placeable{}
