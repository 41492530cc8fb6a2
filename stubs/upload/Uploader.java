// Stands in for datatransport Uploader.
package upload;

public interface Uploader {
}
