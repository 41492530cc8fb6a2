// Stands in for Play Billing's product type ("inapp" or "subs").
package app.measurement.tasks;

/**
 * Stands in for Play Billing's product type ("inapp" or "subs").
 */
public enum Product {
    INAPP,
    SUBS
}
