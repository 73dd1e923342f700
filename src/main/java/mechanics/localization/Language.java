package mechanics.localization;

/** STUB: signatures only. A language with its translations from res/lang/<code>.txt. */
public class Language{
	public final String code;
	public Language(String code){this.code=code;}
	/** The translation of key when this language is not source (or text is null), else text, else key; [_1], [_2]... take the args. */
	public String text(Language source,String key,String text,Object... args){return text;}
}
