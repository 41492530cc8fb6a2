// Stands in for gms DynamiteModule's version lookups; no module is present.
package modules;

public class ModuleVersions {
    public static int getLocalVersion(android.content.Context context, String moduleId) { return 0; }
    public static int getRemoteVersion(android.content.Context context, String moduleId, boolean flag) { return 0; }
}
