// Stands in for gms-measurement phenotype flags; each answers its default.
package com.google.android.gms.internal.measurement;

public class H3_2 {
    public static final PhenotypeValue a = new PhenotypeValue(Boolean.FALSE);
    public static final PhenotypeValue d = new PhenotypeValue(0L);
    public static final PhenotypeValue e = new PhenotypeValue(0L);
}
