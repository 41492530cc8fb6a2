// Stands in for androidx.webkit's internal ApiFeature (webkit is not served here): no feature is
// known, so every lookup by name finds none.
package webfeature;

import java.util.HashSet;
import java.util.Set;

public class WebFeature implements Feature {
    public static final Set<Feature> all = new HashSet<>();
    public String name;

    /**
     * Both checks always return false, unlike androidx.webkit, which asks the platform and
     * WebView.
     */
    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return false;
    }
}
