package mechanics;

/** What a save point is: a trigger that lets a checkpoint be reached in play. */
public interface SavePointI{}
