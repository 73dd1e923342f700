/*
 * Holds two public, mutable values of independent types; no equality or hashing is defined.
 */
package util;

public class Pair<A,B>{
	public A a;
	public B b;
	
	public Pair(A a,B b){this.a=a;this.b=b;}
}
