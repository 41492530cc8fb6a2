// Stands in for the Install Referrer service proxy.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.d5_2;

public class z_2 extends d5_2 implements B_2 {
}
