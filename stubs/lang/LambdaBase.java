// Stands in for kotlin.jvm.internal.Lambda as the shrunk lambdas extend it (arity only).
package lang;

public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
