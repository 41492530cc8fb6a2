// Stands in for Crashlytics MetaDataStore (writes the keys file).
package v4;

public interface CacheWriter {
    void write(String sessionId, java.util.Map keys, boolean internal);
}
