// Stands in for Firebase AnalyticsConnectorRegistrar; builds no connector.
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(runtime.ComponentContainer container) { return null; }
}
