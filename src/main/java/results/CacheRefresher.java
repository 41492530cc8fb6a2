package results;

/**
 * What one cover search found: the cover and its detail page, then the high-res cover.
 */
public final class CacheRefresher {
    public Object coverUrl;
    public Object detailPageUrl;
    public Object highResCoverUrl;
    /**
     * Starts false, like every field here starts null, until a search sets it.
     */
    public boolean highResFound;
}
