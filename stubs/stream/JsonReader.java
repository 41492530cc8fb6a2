// Stands in for Gson's JsonReader as the shrunk Excluder adapter reads it: it skips one value.
package stream;

public abstract class JsonReader {
    public abstract void skipValue();
}
