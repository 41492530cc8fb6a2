// Stands in for gms DynamiteModule.VersionPolicy.
package modules;

public interface VersionPolicy {
    model.VersionSelection selectModule(android.content.Context context, String moduleId, VersionSource versions);
}
