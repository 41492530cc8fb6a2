// Stands in for a gms Tasks task (same as Task).
package tasks;

public class PendingResult extends Task {
}
