// Stands in for Firebase AnalyticsConnectorImpl.
package sdk;

public class ConnectorImpl implements Connector {
    public supplier.Adapter client;
}
