// Stands in for the ImmutableMap of Play Billing's shaded collections (shrunk name W_2).
package com.google.android.gms.internal.play_billing;

import java.util.HashMap;

/**
 * Stands in for the ImmutableMap of Play Billing's shaded collections (shrunk name W_2).
 */
public final class W_2 extends HashMap {
}
