// Stands in for the base ImmutableList of Play Billing's shaded collections (shrunk name z_2).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stands in for the base ImmutableList of Play Billing's shaded collections (shrunk name z_2).
 */
public class z_2 extends ArrayList {

    /**
     * This list accepts changes, unlike a Guava ImmutableList, whose mutators throw
     * UnsupportedOperationException.
     */
    public z_2(Collection items) {
        super(items);
    }
}
