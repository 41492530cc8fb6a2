// Stands in for the empty-list constant of Play Billing's shaded collections (shrunk name Q_2).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

/**
 * Stands in for the empty-list constant of Play Billing's shaded collections (shrunk name Q_2).
 */
public final class Q_2 {

    public static final z_2 F = new z_2(Collections.emptyList());
}
