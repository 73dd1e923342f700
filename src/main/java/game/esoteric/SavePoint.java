/*
 * Pushes TriggerOn to each linked object each time the player moves from outside its radius to
 * inside. Staying inside or leaving sends nothing, and any message pushed to it is refused with
 * false.
 */
package game.esoteric;

import game.Player;

import graphics.GFX;

import mechanics.SavePointI;
import mechanics.editor.FreeRotateableImpl;
import mechanics.editor.Linkable;
import mechanics.editor.Placeable;

import util.V3D;

@Linkable.HelpText("Dispatches an ON event when the player enters its radius. Ignores every event.")
public class SavePoint extends FreeRotateableImpl implements SavePointI,Linkable,Placeable{
	public double radius=32;
	protected final Linkable.LinkState links=new Linkable.LinkState(this);
	protected boolean playerInside;
	
	public SavePoint(V3D pos){
		super(pos);
		tex=GFX.tex("checkpoint");
	}
	@Override
	public void step(){
		// The test is strict, so at a distance of exactly radius the player counts as outside.
		boolean in=Player.me.pos.distance(pos)<radius;
		if(in&&!playerInside)for(Linkable l:links.getLinks())l.push(this,Linkable.DefaultMessage.TriggerOn);
		// Remembering the last state makes the event fire only on entry, not once per step while
		// inside.
		playerInside=in;
	}
	public void addLink(Linkable other){links.addIfAccepted(this,other);}
	public void breakLink(Linkable other){links.breakLink(other);}
	public Linkable[] getLinks(){return links.getLinks();}
	public void setLinks(Linkable[] l){links.setLinks(l);}
	public Object push(Linkable source,Object message){return false;}
	public boolean acceptLink(Linkable source){
		// The recursion check runs before any link is accepted.
		links.failIfRecursive(source);
		return true;
	}
	public void sendInitialMessage(){}
	protected void transformationChangedExt(byte mask){}
	protected void forceEagerEvaluationExt(){}
}
