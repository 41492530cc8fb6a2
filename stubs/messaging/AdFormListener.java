// Stands in for the UMP consent SDK's form web view client listener.
package messaging;

/**
 * Stands in for the UMP consent SDK's form web view client listener.
 */
public class AdFormListener {

    public void onPresented() {
    }
}
