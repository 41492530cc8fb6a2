// Stands in for androidx.webkit's internal ConditionallySupportedFeature (webkit is not served
// here).
package webfeature;

public interface Feature {
}
