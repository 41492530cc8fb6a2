// Stands in for a dagger Context holder.
package provision;

public class ContextHolder {
    public Object value;
}
