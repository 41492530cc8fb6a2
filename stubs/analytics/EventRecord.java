// Stands in for the consent status decoder.
package analytics;

public class EventRecord {
    public static Status fromChar(char c) { return Status.UNINITIALIZED; }
}
