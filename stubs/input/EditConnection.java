// Stands in for InputConnection's batch edit calls.
package input;

public interface EditConnection {
    boolean beginBatchEdit();
    boolean endBatchEdit();
}
