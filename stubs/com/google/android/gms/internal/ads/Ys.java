// Stands in for Google Mobile Ads' request configuration (shrunk name Ys); read and not used.
package com.google.android.gms.internal.ads;

/**
 * Stands in for Google Mobile Ads' request configuration (shrunk name Ys); read and not used.
 */
public final class Ys {
}
