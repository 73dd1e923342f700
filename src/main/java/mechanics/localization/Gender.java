package mechanics.localization;

/** Grammatical gender. */
public enum Gender{FEMININE, MASCULINE, NEUTER, UNKNOWN}
