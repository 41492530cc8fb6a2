// Stands in for gms-measurement phenotype flags; each answers its default.
package com.google.android.gms.internal.measurement;

public class a3 {
    public static final PhenotypeValue b = new PhenotypeValue(Boolean.FALSE);
}
