// Stands in for a holder read by a Function lambda.
package app.measurement.internal;

public class FieldHolder {
    public Object field;
}
