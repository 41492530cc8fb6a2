/*
 * Calls the wrapped m2_2 delegate once and caches what it returned. Double-checked locking on this
 * makes concurrent first calls share one result, and later calls skip the lock.
 */
package supplier;

import com.google.android.gms.internal.measurement.m2_2;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final m2_2 delegate;
    /**
     * Volatile, so a reader that sees true also sees the value written before it. Both cache
     * fields are transient, so a deserialized copy starts uninitialized and calls delegate again.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(m2_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    /**
     * Shows the cached value once initialized, otherwise the delegate, for example
     * Suppliers.memoize(<supplier that returned 5>).
     */
    @Override
    public final String toString() {
        Object obj;
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = this.delegate;
        }
        String valueOf2 = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
