// Stands in for Gson's ArrayList constructor.
package lists;

public class ListConstructor implements app.binding.ObjectFactory {
    public Object construct() { return new java.util.ArrayList(); }
}
