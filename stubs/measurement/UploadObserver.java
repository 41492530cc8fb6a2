// Stands in for Firebase measurement's upload observer.
package measurement;

public class UploadObserver {
    public UploadObserver(Object controller) {}
}
