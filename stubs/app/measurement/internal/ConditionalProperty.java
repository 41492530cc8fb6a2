// Stands in for a Firebase measurement conditional user property.
package app.measurement.internal;

public class ConditionalProperty {
    public String appId;
    public final UserProperty userProperty = new UserProperty();
    public static class UserProperty { public Object value; public Object getValue() { return value; } }
}
