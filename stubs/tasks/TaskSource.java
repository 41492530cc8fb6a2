// Stands in for gms Tasks TaskCompletionSource.
package tasks;

public class TaskSource {
    public final tasks.Task task = new tasks.Task();
}
