// Stands in for a relay that hands a Bundle to its receiver.
package r;

import F1.MultiReceiver;

public class BundleRelay {
    public MultiReceiver receiver;
}
