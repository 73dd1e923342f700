package io.controlMap;

/** STUB: signatures only. */
public class Setting<T>{
	public T value;
	public Setting(T value){this.value=value;}
}
