package owg.shallowserializer;

/** Stand-in, part of the small replacement of the maker's serializer library (see ShallowSerializer): parses a field's text. */
public interface Parser<T>{
	public T parse(Class<T> type,String str,T ref) throws IllegalArgumentException;
}
