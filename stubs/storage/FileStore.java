// Stands in for Crashlytics FileStore.
package storage;

public class FileStore {
    public Object rootDir;
}
