package menu;

/** Something a MenuScreen can configure. */
public interface Configurable{}
