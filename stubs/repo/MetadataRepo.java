// Stands in for a DI-built product.
package repo;

public class MetadataRepo {
    public MetadataRepo(android.app.Application application, di.TaskExecutor executor, di.LocalStore store, di.Config config, int kind) {}
    public Object get() { return null; }
}
