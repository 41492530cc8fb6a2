// Stands in for one of androidx.webkit's internal ApiFeature constants (webkit is not served here).
package webfeature;

public class FeatureEntry {
}
