package common;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.Constants;
import results.CacheRefresher;

/**
 * Cover search of the playback service: the title searched (query), the request running
 * (pending, on the single thread in payload) and the bridge that gets the covers (callback).
 */
public final class SearchState {
    public final Object callback;
    /**
     * A single thread, so searches run one after another and never overlap.
     */
    public final Object payload = Executors.newSingleThreadExecutor();
    public Object pending;
    public Object connection;
    public Object requestKey;
    public String query;

    public SearchState(Object callback) {
        this.callback = callback;
    }

    // The request is keyed by the title it searches, so a late answer for an older title is told apart.
    public String buildSearchUrl() throws UnsupportedEncodingException {
        requestKey = query;
        return Constants.COVER_SEARCH_URL + URLEncoder.encode(query, "UTF-8");
    }

    public void closeConnection() {
        if (connection != null) {
            ((HttpURLConnection) connection).disconnect();
            // Cleared after disconnecting, so a second call does nothing.
            connection = null;
        }
    }

    // The first image of the results page is the cover, the first link its detail page.
    public CacheRefresher parseSearchResults(String html) {
        CacheRefresher result = new CacheRefresher();
        // Only double-quoted attributes preceded by whitespace match. When none matches, the field
        // is "", never null.
        Matcher img = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"").matcher(html);
        // Searched separately from the image, so the link may come before or after it.
        Matcher link = Pattern.compile("<a[^>]*\\shref=\"([^\"]+)\"").matcher(html);
        result.coverUrl = img.find() ? img.group(1) : "";
        result.detailPageUrl = link.find() ? link.group(1) : "";
        return result;
    }

    // The last (largest) candidate of srcset="a 1x, b 2x", or "" when there is none.
    public static String extractSrcsetUrl(String html) {
        Matcher m = Pattern.compile("srcset=\"([^\"]*)\"").matcher(html);
        if (!m.find()) {
            return "";
        }
        // A trailing comma adds no empty candidate, because split drops trailing empty strings. "a
        // 1x," gives "a", and an empty srcset gives "".
        String[] candidates = m.group(1).split(",");
        return candidates[candidates.length - 1].trim().split("\\s+")[0];
    }
}
