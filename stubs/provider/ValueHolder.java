// Stands in for a holder of one provided value.
package provider;

public class ValueHolder {
    public final Object value;
    public ValueHolder(Object value) { this.value = value; }
}
