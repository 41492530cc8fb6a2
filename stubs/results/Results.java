// Stands in for gms Tasks.forResult.
package results;

public class Results {
    public static tasks.PendingResult forValue(Object value) { tasks.PendingResult r = new tasks.PendingResult(); r.setResult(value); return r; }
}
