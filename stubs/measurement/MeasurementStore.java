// Stands in for Firebase measurement's local database (none here).
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementStore {
    public final Object measurement;
    public MeasurementStore(Object measurement) { this.measurement = measurement; }
    public void initialize() {}
    public void prepare() {}
    public void checkOnWorker() {}
    public void checkOpen() {}
    /**
     * There is no database here: it reports unavailable and database() gives null.
     */
    public boolean isAvailable() { return false; }
    public SQLiteDatabase database() { return null; }
}
