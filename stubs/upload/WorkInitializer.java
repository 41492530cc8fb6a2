// Stands in for datatransport WorkInitializer.
package upload;

public interface WorkInitializer {
}
