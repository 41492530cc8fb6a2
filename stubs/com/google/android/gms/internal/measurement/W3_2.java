// Stands in for gms-measurement phenotype flags; each answers its default.
package com.google.android.gms.internal.measurement;

public class W3_2 {
    public static final PhenotypeValue a = new PhenotypeValue(Boolean.FALSE);
}
