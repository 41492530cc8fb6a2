// Stands in for Gson's ObjectConstructor.
package app.binding;

public interface ObjectConstructor {
    Object construct();
}
