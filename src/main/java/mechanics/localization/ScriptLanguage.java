package mechanics.localization;

/** STUB: signatures only. Looks up category.name.key through Main.langs[langIndex]. */
public class ScriptLanguage{
	public ScriptLanguage(String category,String name,int langIndex){}
	public String text(String key,String text){return text;}
}
