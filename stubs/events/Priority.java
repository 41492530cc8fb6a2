// Stands in for datatransport Priority.
package events;

public class Priority {
}
