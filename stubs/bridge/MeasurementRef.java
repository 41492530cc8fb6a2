// Stands in for Firebase measurement: a holder of the measurement engine (shrunk).
package bridge;

public class MeasurementRef {
    public Object measurement;
}
