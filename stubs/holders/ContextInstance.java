// Stands in for dagger InstanceFactory of the Context.
package holders;

public class ContextInstance {
    public final android.content.Context context;
    public ContextInstance(android.content.Context context) { this.context = context; }
}
