// Stands in for a Firebase measurement logger channel (logs to logcat).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class wa {
    /**
     * Logs every message to logcat at debug level, with no level check.
     */
    public void f(String message) { Log.d("FA", message); }
    public void g(String message, Object value) { Log.d("FA", message + ": " + value); }
    public void h(Object a, Object b, String message) { Log.d("FA", message + ": " + a + ", " + b); }
    public void i(String message, Object a, Object b, Object c) { Log.d("FA", message + ": " + a + ", " + b + ", " + c); }
    public void log(String message, Object value) { g(message, value); }
    public void logPair(Object a, Object b, String message) { h(a, b, message); }
    public void logTriple(String message, Object a, Object b, Object c) { i(message, a, b, c); }
}
