// Stands in for Play Billing's shaded ImmutableList as the library keeps it (shrunk name C_2).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

import collect.ImmutableList;

/**
 * Stands in for Play Billing's shaded ImmutableList as the library keeps it (shrunk name C_2):
 * C is the empty list, l() copies a list.
 */
public final class C_2 extends z_2 {

    /**
     * Shared and changeable, unlike Guava's empty ImmutableList, which rejects changes.
     */
    public static final C_2 C = new C_2(Collections.emptyList());

    public C_2(java.util.Collection items) {
        super(items);
    }

    public static C_2 l(ImmutableList list) {
        return new C_2(list.items);
    }
}
