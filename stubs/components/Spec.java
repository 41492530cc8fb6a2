// Stands in for a firebase component spec.
package components;

public class Spec {
    public Object base;
}
