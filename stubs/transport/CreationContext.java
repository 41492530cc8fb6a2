// Stands in for datatransport CreationContext.
package transport;

public class CreationContext {
    public CreationContext(android.content.Context context, time.Clock clock, fonts.FontRequestConfig config) {}
}
