// Stands in for a Play Billing internal value holder.
package com.google.android.gms.internal.play_billing;

public class d2_2 {
    public Object b() { return null; }
}
