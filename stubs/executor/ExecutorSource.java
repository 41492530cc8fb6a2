// Stands in for a UMP consent SDK executor provider.
package executor;

public class ExecutorSource {
}
