// Stands in for a Firebase measurement snapshot upload (does nothing).
package measurement;

public class SnapshotTask implements Runnable {
    public SnapshotTask(Object client, SessionSnapshot snapshot, int kind) {}
    @Override public void run() {}
}
