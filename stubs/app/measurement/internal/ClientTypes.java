// Stands in for Firebase measurement's client-type list parcel.
package app.measurement.internal;

import java.util.List;

public class ClientTypes {
    public final List types;
    public ClientTypes(List types) { this.types = types; }
}
