// Stands in for the task wrapper DeferredCall kind 0 queues.
package app.tasks;

public class TaskWrapper implements Runnable {
    public TaskWrapper(Object task, int kind) {}
    public void run() {}
}
