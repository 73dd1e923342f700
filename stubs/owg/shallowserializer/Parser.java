package owg.shallowserializer;

/** STUB header: replacement of the maker's serializer library. */
public interface Parser<T>{
	public T parse(Class<T> type,String str,T ref) throws IllegalArgumentException;
}
