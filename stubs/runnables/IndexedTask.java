// Stands in for androidx core ActivityRecreator's posted runnables; does nothing.
package runnables;

public class IndexedTask implements Runnable {
    public IndexedTask(Object target, int kind, Object arg) {}
    public void run() {}
}
