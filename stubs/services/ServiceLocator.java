// Stands in for ContextCompat's Api23 system-service helpers.
package services;

import android.content.Context;

public class ServiceLocator {
    public static Object getService(Context context, Class clazz) { return context.getSystemService(clazz); }
    public static String getServiceName(Context context, Class clazz) { return context.getSystemServiceName(clazz); }
}
