// Stands in for a copy of a firebase component spec.
package components;

public class SpecCopy {
    public SpecCopy(Spec base) {}
}
