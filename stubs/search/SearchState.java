// Stands in for Picasso.Builder (memory cache, build) and a provider (get), the classes R8 merged under this name.
package search;

public class SearchState {
    public Object memoryCache;
    public SearchState(android.content.Context context) {}
    /**
     * Gives null, unlike Picasso's builder.
     */
    public Object build() { return null; }
    public Object get() { return null; }
}
