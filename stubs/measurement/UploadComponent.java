// Stands in for a Firebase measurement upload component.
package measurement;

public class UploadComponent {
    public UploadComponent(Object controller, int kind) {}
    public void initialize() {}
}
