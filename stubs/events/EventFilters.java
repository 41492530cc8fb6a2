// Stands in for the Crashlytics analytics-event filters.
package events;

public class EventFilters {
    public static final java.util.Set excludedOrigins = new java.util.HashSet();
    public static final java.util.Set excludedEvents = new java.util.HashSet();
    public static final collect.ImmutableArray excludedParams = new collect.ImmutableArray();
}
