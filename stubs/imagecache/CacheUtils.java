// Stands in for Picasso Utils' key builder.
package imagecache;

public class CacheUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();
}
