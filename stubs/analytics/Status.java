// Stands in for the consent status enum.
package analytics;

public class Status {
    public static final Status UNINITIALIZED = new Status();
}
