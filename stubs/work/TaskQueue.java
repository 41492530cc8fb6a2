// Stands in for a task queue.
package work;

public interface TaskQueue {
    void enqueue(Runnable task);
}
