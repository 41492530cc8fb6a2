// Stands in for a dagger provider with its binding.
package widget;

public class CallbackConfig {
    public di.Binding binding() { return null; }
    public Object get() { return null; }
}
