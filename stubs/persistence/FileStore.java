// Stands in for Crashlytics FileStore.
package persistence;

public class FileStore {
    public Object rootDir;
}
