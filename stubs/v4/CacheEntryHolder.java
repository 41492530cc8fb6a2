// Stands in for Crashlytics KeysMap (snapshot of the keys).
package v4;

public interface CacheEntryHolder {
    java.util.Map snapshot();
}
