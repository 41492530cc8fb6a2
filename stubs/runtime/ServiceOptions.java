// Stands in for options of a context-bound service.
package runtime;

public class ServiceOptions {
}
