// Stands in for ExoPlayer AudioOffloadSupport built from OffloadSupportBuilder.
package com.google.android.gms.internal.ads;

public class oE {
    public oE(app.data.OffloadSupportBuilder builder) {}
}
