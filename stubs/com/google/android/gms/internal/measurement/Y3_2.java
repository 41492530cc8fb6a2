// Stands in for a gms-measurement phenotype flag set's value type.
package com.google.android.gms.internal.measurement;

public class Y3_2 {
}
