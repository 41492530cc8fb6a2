// Stands in for gms Tasks.forResult.
package modules;

public class TaskResults {
    public static tasks.Task forResult(Object value) { tasks.Task t = new tasks.Task(); t.setResult(value); return t; }
}
