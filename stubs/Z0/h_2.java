// Stands in for MediaBrowserServiceCompat's implementation object under its shrunk name: F = the service.
package Z0;

public final class h_2 {
    public final Object F;

    public h_2(Object service) {
        F = service;
    }
}
