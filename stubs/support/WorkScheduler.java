// Stands in for datatransport's Uploader factory.
package support;

public class WorkScheduler {
    public WorkScheduler(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {}
}
