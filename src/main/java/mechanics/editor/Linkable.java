package mechanics.editor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** STUB: LinkState has signatures only. An object that sends messages to the objects it links to. */
public interface Linkable{
	public void addLink(Linkable other) throws IllegalArgumentException;
	public void breakLink(Linkable other);
	public Linkable[] getLinks();
	public void setLinks(Linkable[] links);
	public Object push(Linkable source,Object message);
	public boolean acceptLink(Linkable source);
	public void sendInitialMessage();
	
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface HelpText{
		String value();
	}
	
	public enum DefaultMessage{TriggerOn, TriggerOff}
	
	public static class LinkState{
		public LinkState(Linkable owner){}
		/** Adds other when other.acceptLink(self). */
		public void addIfAccepted(Linkable self,Linkable other) throws IllegalArgumentException{}
		public void breakLink(Linkable other){}
		public Linkable[] getLinks(){return new Linkable[0];}
		public void setLinks(Linkable[] links){}
		/** @throws IllegalArgumentException when source is the owner or is reached through the owner's links */
		public void failIfRecursive(Linkable source) throws IllegalArgumentException{}
	}
}
