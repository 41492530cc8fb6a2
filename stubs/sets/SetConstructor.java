// Stands in for Gson's LinkedHashSet constructor.
package sets;

public class SetConstructor implements app.binding.ObjectFactory {
    public Object construct() { return new java.util.LinkedHashSet(); }
}
