package mechanics.localization;

import main.Main;

/** Looks up category.name.key through Main.langs[langIndex], with Main.sourceLangs[0] as the source. */
public class ScriptLanguage{
	private final String prefix;
	private final int langIndex;
	
	public ScriptLanguage(String category,String name,int langIndex){
		prefix=category+"."+name+".";
		this.langIndex=langIndex;
	}
	public String text(String key,String text){return Main.langs[langIndex].text(Main.sourceLangs[0],prefix+key,text);}
}
