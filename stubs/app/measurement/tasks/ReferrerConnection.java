// Stands in for the Install Referrer service connection.
package app.measurement.tasks;

public class ReferrerConnection {
    public Object reader, packageName;
}
