// Stands in for MediaBrowserServiceCompat's client connection record (shrunk).
package messaging;

import java.util.HashMap;
import java.util.Map;

public class ClientRecord {
    public Service service;
    public Channel channel;
    public static class Service { public final Map clients = new HashMap(); }
    public static class Channel { public Object messenger; }
}
