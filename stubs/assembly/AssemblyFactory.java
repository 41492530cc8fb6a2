// Stands in for a datatransport factory (DefaultScheduler).
package assembly;

public class AssemblyFactory {
    public AssemblyFactory(Object a, Object b, Object c, Object d, Object e, int kind) {}
}
