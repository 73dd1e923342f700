package menu;

/** STUB: signatures only. */
public class ButtonInfo{}
