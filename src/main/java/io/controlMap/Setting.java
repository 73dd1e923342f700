package io.controlMap;

/** A control setting, read as value. */
public class Setting<T>{
	public T value;
	public Setting(T value){this.value=value;}
}
