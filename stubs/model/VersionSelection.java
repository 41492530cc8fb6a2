// Stands in for gms DynamiteModule.VersionPolicy.SelectionResult.
package model;

public class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
