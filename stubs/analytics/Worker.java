// Stands in for the Firebase Analytics worker thread.
package analytics;

public class Worker {
    public void checkOnThread() {}
}
