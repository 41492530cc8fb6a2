// Stands in for gms Status.
package status;

public class Status {
    public static final Status DEFAULT = new Status();
}
