// Stands in for Gson TypeToken (type and raw type).
package types;

public class TypeKey {
    public java.lang.reflect.Type type;
    public Class rawType;
}
