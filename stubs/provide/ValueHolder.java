// Stands in for a dagger InstanceFactory.
package provide;

public class ValueHolder {
    public final Object value;
    public ValueHolder(Object value) { this.value = value; }
}
