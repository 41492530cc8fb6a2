// Stands in for a DI-built coordinator.
package di;

public class Coordinator {
    public Coordinator(TaskExecutor executor, Binding binding, Registry registry) {}
}
