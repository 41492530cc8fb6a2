// Stands in for a dagger-provided Context holder.
package appcontext;

public class ContextHolder {
    public Object context;
}
