// Stands in for a Firebase measurement component bound to its host.
package E;

public abstract class HostedComponent {
    public final Object host;
    public HostedComponent(Object host) { this.host = host; }
    public void execute() {}
    public void checkInitialized() {}
}
