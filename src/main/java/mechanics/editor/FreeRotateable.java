package mechanics.editor;

/** An object with a free orientation. */
public interface FreeRotateable{}
