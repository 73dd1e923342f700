package menu;

import graphics.GFX;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import main.Main;

import owg.shallowserializer.ShallowSerializer;

/**
 * A row per public field of a settings object (booleans toggle, numbers step, enums cycle), a row per
 * preset (the preset's fields of the same names), and Apply: writable is copied into live and
 * written to settings/<name>.txt.
 */
public class GenericConfigScreen extends FixedNavigationScreen{
	private ArrayList<Selectable<ButtonInfo>> allButtons=new ArrayList<Selectable<ButtonInfo>>();
	private ArrayList<Field> fields=new ArrayList<Field>();
	private final Object writable,live;
	private final String name;
	
	public GenericConfigScreen(MenuMan menuMan,Object writable,Object live,String name,Enum<?>[] presets){
		super(menuMan,text(GenericConfigScreen.class,name,name+" Options"));
		this.writable=writable;
		this.live=live;
		this.name=name;
		for(Field f:writable.getClass().getFields())
			if(!Modifier.isStatic(f.getModifiers())){
				fields.add(f);
				button("",mouse->{
					set(f,writable,next(get(f,writable)));
					refresh();
				});
			}
		if(presets!=null)for(Enum<?> p:presets)
			button(text("Preset","Preset: [_1]",label(p.name().toLowerCase())),mouse->{
				copy(p,writable);
				refresh();
			});
		button(text("Apply","Apply"),mouse->apply());
		button(text("GoBack","Go Back"),null);
		highlight=allButtons.get(0);
		refresh();
	}
	
	private static Object next(Object v){
		if(v instanceof Boolean)return !(Boolean)v;
		if(v instanceof Float){
			float f=Math.round((Float)v*10-1)/10f;
			return f<0?1f:f;
		}
		Object[] all=v.getClass().getEnumConstants();
		return all[(((Enum<?>)v).ordinal()+1)%all.length];
	}
	
	private void refresh(){
		for(int i=0;i<fields.size();i++){
			Object v=get(fields.get(i),writable);
			allButtons.get(i).info.text=text(fields.get(i).getName(),label(fields.get(i).getName()))+": "
					+(v instanceof Boolean?((Boolean)v?"On":"Off"):v instanceof Float?String.format("%.1f",v):v);
		}
	}
	
	/** Copies writable into live, writes it to settings/<name>.txt and applies it. */
	@SuppressWarnings({"unchecked","rawtypes"})
	private void apply(){
		copy(writable,live);
		new File("settings").mkdirs();
		new ShallowSerializer(live.getClass()).write(live,new File("settings/"+name+".txt"));
		if(live==Main.gfxSettings)GFX.applySettings();
	}
	
	/** Sets each public instance field of to from the field of the same name in from, where from has one. */
	static void copy(Object from,Object to){
		for(Field f:to.getClass().getFields())
			if(!Modifier.isStatic(f.getModifiers()))
				try{
					set(f,to,get(from.getClass().getField(f.getName()),from));
				}catch(NoSuchFieldException e){}
	}
	
	static Object get(Field f,Object o){
		try{
			return f.get(o);
		}catch(IllegalAccessException e){
			throw new RuntimeException(e);
		}
	}
	
	static void set(Field f,Object o,Object v){
		try{
			f.set(o,v);
		}catch(IllegalAccessException e){
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected ArrayList<Selectable<ButtonInfo>> getAllButtons(){return allButtons;}
	
	/** Leaves, dropping the changes that were not applied. */
	@Override
	protected void escape(boolean mouse){
		copy(live,writable);
		backToOptions(mouse);
	}
}
