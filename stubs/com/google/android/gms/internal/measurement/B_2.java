// Stands in for the Install Referrer service binder.
package com.google.android.gms.internal.measurement;

public interface B_2 {
}
