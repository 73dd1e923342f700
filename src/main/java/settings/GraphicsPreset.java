package settings;

/** STUB: signatures only. */
public enum GraphicsPreset{LOW, HIGH}
