// Stands in for Gson's constructor that throws the stored message.
package runtime;

public class FailingConstructor implements app.binding.ObjectFactory {
    public final String message;
    public FailingConstructor(String message, int kind) { this.message = message; }
    public Object construct() { throw new com.google.gson.JsonIOException(message); }
}
