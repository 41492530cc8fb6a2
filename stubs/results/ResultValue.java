// Stands in for kotlin.Result, as AlarmHelper's handleResult types it.
package results;

public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
