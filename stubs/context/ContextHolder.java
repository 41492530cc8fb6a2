// Stands in for a datatransport Context holder.
package context;

public class ContextHolder {
    public Object context;
}
