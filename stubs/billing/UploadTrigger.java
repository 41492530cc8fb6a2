// Stands in for Firebase measurement upload trigger.
package billing;

public class UploadTrigger {
    public final Object controller;
    public UploadTrigger(Object controller) { this.controller = controller; }
}
