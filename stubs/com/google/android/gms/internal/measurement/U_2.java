// Stands in for Firebase measurement's InitializationParams.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class U_2 {
    public long B, C;
    public boolean D;
    public String E, F, G, I;
    public Bundle H;
}
