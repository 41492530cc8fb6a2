// Stands in for Firebase measurement's prefs monitor.
package com.google.android.gms.internal.ads;

public class I9 {
    public I9(Object prefs, long interval) {}
}
