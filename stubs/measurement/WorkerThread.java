// Stands in for Firebase measurement's worker thread (runs posted work at once).
package measurement;

public class WorkerThread {
    public void post(Runnable task) { task.run(); }
    public void checkOnWorker() {}
}
