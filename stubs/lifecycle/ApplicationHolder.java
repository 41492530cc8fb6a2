// Stands in for a firebase components Application holder.
package lifecycle;

public class ApplicationHolder {
    public Object application;
}
