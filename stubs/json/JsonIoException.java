// Stands in for Gson's JsonIOException (final in Gson).
package json;

public class JsonIoException extends com.google.gson.JsonParseException {
    public JsonIoException(String message) { super(message); }
}
