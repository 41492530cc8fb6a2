// Stands in for a Firebase measurement trigger poll (does nothing).
package measurement;

public class TriggerTask implements Runnable {
    public TriggerTask(TriggerRegistrar registrar, int kind) {}
    @Override public void run() {}
}
