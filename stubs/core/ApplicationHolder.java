// Stands in for a dagger Application holder.
package core;

public class ApplicationHolder {
    public Object value;
}
