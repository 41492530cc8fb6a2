// Stands in for ContextCompat's legacy class-to-service-name map.
package services;

public class ServiceNames {
    /**
     * Left empty here; ContextCompat's map is filled with the platform's service classes.
     */
    public static final java.util.HashMap byClass = new java.util.HashMap();
}
