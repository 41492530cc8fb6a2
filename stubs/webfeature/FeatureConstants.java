// Stands in for androidx.webkit's WebViewFeatureInternal constants (webkit is not served here);
// reading first loads them.
package webfeature;

public final class FeatureConstants {
    public static final FeatureEntry first = new FeatureEntry();
}
