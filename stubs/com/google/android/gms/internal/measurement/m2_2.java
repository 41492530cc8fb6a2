// Stands in for the Guava Supplier shaded inside play-services-measurement (not served here).
package com.google.android.gms.internal.measurement;

public interface m2_2 {
    Object get();
}
