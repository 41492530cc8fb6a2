// Stands in for Gson's collection constructor lambdas.
package shape;

public class FactoryLambda implements app.binding.ObjectFactory {
    public FactoryLambda(int kind) {}
    /**
     * Always throws here; Gson's lambdas build the requested collection.
     */
    public Object construct() { throw new UnsupportedOperationException(); }
}
