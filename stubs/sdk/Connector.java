// Stands in for Firebase AnalyticsConnector.
package sdk;

public interface Connector {
}
