// Stands in for Firebase measurement's consent types.
package app.measurement.internal;

public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA }
