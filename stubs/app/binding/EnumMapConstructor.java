// Stands in for Gson's EnumMap constructor lambda.
package app.binding;

public class EnumMapConstructor implements ObjectFactory {
    public EnumMapConstructor(java.lang.reflect.Type type, int kind) {}
    /**
     * Always throws, unlike Gson's, which builds an EnumMap for a parameterized type.
     */
    public Object construct() { throw new UnsupportedOperationException(); }
}
