// Stands in for a gms-measurement phenotype flag; answers its default.
package com.google.android.gms.internal.measurement;

public class PhenotypeValue {
    public final Object value;
    public PhenotypeValue(Object value) { this.value = value; }
    public Object b() { return value; }
}
