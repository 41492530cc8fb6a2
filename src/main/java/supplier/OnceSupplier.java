/*
 * Computes a value from delegate on the first get, caches it, then nulls the delegate. It uses the
 * same double-checked locking as MemoizingSupplier, so later calls return the cache without
 * locking.
 */
package supplier;

import com.google.android.gms.internal.measurement.m2_2;

import java.util.Objects;

public final class OnceSupplier implements Supplier {
    /**
     * There is no constructor, so delegate must be assigned before the first get. If it is still
     * null, requireNonNull throws and initialized stays false, so a later call can try again.
     */
    public volatile m2_2 delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    m2_2 supplier = this.delegate;
                    Objects.requireNonNull(supplier);
                    Object obj = supplier.get();
                    this.value = obj;
                    this.initialized = true;
                    // Drop the delegate once its value has been cached.
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        m2_2 supplier = this.delegate;
        // A null delegate is read as already initialized, so before delegate is assigned toString
        // also reports <supplier that returned null>.
        if (supplier == null) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = supplier;
        }
        String valueOf2 = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
