// Stands in for Gson ReflectionHelper's accessor instance.
package com.google.android.gms.internal.measurement;

public class v1_2 {
}
