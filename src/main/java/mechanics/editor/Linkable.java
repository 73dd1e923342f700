/*
 * Objects that link to others and push messages along those links. LinkState is a helper that
 * holds one owner's outgoing links in insertion order. failIfRecursive walks the link graph
 * breadth-first to refuse a link that would close a cycle.
 */
package mechanics.editor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/** An object that sends messages to the objects it links to. */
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
		private final Linkable owner;
		private final ArrayList<Linkable> links=new ArrayList<Linkable>();
		public LinkState(Linkable owner){this.owner=owner;}
		/** Adds other when other.acceptLink(self). */
		public void addIfAccepted(Linkable self,Linkable other) throws IllegalArgumentException{
			// The target decides through acceptLink, and a refused link or one already present is
			// ignored without error.
			if(other.acceptLink(self)&&!links.contains(other))links.add(other);
		}
		public void breakLink(Linkable other){links.remove(other);}
		public Linkable[] getLinks(){return links.toArray(new Linkable[links.size()]);}
		public void setLinks(Linkable[] l){links.clear();Collections.addAll(links,l);}
		/** @throws IllegalArgumentException when source is the owner or is reached through the owner's links */
		public void failIfRecursive(Linkable source) throws IllegalArgumentException{
			ArrayDeque<Linkable> open=new ArrayDeque<Linkable>();
			HashSet<Linkable> seen=new HashSet<Linkable>();
			open.add(owner);
			while(!open.isEmpty()){
				Linkable l=open.poll();
				// Example: A links to B and B links to C. failIfRecursive(C) with owner A reaches
				// C through A→B→C and throws, because a link from C to A would close the loop.
				if(l==source)throw new IllegalArgumentException("A link from "+source+" to "+owner+" would loop");
				// seen expands each node only the first time it is polled, so a cycle already in
				// the graph cannot make the walk run forever.
				if(seen.add(l))Collections.addAll(open,l.getLinks());
			}
		}
	}
}
