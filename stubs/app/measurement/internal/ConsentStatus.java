// Stands in for Firebase measurement's consent status.
package app.measurement.internal;

public enum ConsentStatus { UNINITIALIZED, DENIED }
