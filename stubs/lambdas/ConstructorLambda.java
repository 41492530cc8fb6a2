// Stands in for Gson's constructor lambdas (EnumSet, no-args constructor).
package lambdas;

public class ConstructorLambda implements app.binding.ObjectFactory {
    public ConstructorLambda(Object source, int kind) {}
    /**
     * Always throws here, unlike Gson's constructors, which build the EnumSet or the new instance.
     */
    public Object construct() { throw new UnsupportedOperationException(); }
}
