// Stands in for datatransport's default version provider.
package defaults;

public class DefaultInstance {
}
