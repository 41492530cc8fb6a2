// Stands in for the Firebase measurement dynamite service (not available).
package com.google.android.gms.measurement.internal;

import app.measurement.internal.ServiceHub;

public class AppMeasurementDynamiteService {
    public ServiceHub B;
}
