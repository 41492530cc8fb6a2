// Stands in for Firebase measurement's bundle callback binder.
package app.measurement.internal;

public interface BundleCallback {
}
