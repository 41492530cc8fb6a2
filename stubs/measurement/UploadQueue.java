// Stands in for Firebase measurement's upload queue.
package measurement;

public class UploadQueue {
    public UploadQueue(Object controller) {}
    public void initialize() {}
}
