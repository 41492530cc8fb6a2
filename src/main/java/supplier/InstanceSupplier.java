/*
 * Wraps one fixed value as a Supplier. get returns that same reference on every call, and equality
 * and hashing follow the wrapped value rather than the wrapper's identity.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

import app.alarm.AlarmHelper;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object value;

    public InstanceSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            return AlarmHelper.objectsEqual(this.value, ((InstanceSupplier) obj).value);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null value gives 31.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(this.value).length() + 22);
        sb.append("Suppliers.ofInstance(");
        sb.append(String.valueOf(this.value));
        sb.append(")");
        return sb.toString();
    }
}
