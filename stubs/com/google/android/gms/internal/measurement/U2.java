// Stands in for gms-measurement phenotype flags; each answers its default.
package com.google.android.gms.internal.measurement;

public class U2 {
    public static final PhenotypeValue A = new PhenotypeValue(Boolean.FALSE);
    public static final PhenotypeValue B = new PhenotypeValue("");
    public static final PhenotypeValue D = new PhenotypeValue(0L);
    public static final PhenotypeValue E = new PhenotypeValue(0L);
    public static final PhenotypeValue U = new PhenotypeValue(0L);
    public static final PhenotypeValue W = new PhenotypeValue(0L);
    public static final PhenotypeValue X = new PhenotypeValue("");
    public static final PhenotypeValue Y = new PhenotypeValue("");
    public static final PhenotypeValue Z = new PhenotypeValue("");
    public static final PhenotypeValue a0 = new PhenotypeValue(0L);
    public static final PhenotypeValue e = new PhenotypeValue(0L);
    public static final PhenotypeValue g = new PhenotypeValue("");
    public static final PhenotypeValue j = new PhenotypeValue("");
    public static final PhenotypeValue m = new PhenotypeValue(0L);
    public static final PhenotypeValue m0 = new PhenotypeValue(0L);
    public static final PhenotypeValue o = new PhenotypeValue(0L);
    public static final PhenotypeValue o0 = new PhenotypeValue(0L);
    public static final PhenotypeValue q = new PhenotypeValue(0L);
    public static final PhenotypeValue t = new PhenotypeValue(0L);
    public static final PhenotypeValue v = new PhenotypeValue(0L);
    public static final PhenotypeValue w = new PhenotypeValue(0L);
}
