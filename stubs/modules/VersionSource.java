// Stands in for gms DynamiteModule.VersionPolicy.IVersions.
package modules;

public interface VersionSource {
    int getLocalVersion(android.content.Context context, String moduleId);
    int getRemoteVersion(android.content.Context context, String moduleId, boolean flag);
}
