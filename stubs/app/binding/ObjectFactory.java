// Stands in for Gson's ObjectConstructor as the merged factories implement it.
package app.binding;

public interface ObjectFactory {
    Object construct();
}
