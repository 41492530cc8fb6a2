/*
 * binder interface exposing a single operation, sendList, that takes a raw List
 */
package app.measurement.internal;

import android.os.IInterface;

import java.util.List;

public interface TypedListCallback extends IInterface {
    void sendList(List list);
}
