// Stands in for Gson's TypeAdapter as the shrunk Excluder adapter extends it.
package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import stream.JsonReader;
import stream.JsonWriter;
import stream.MalformedJsonException;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader) throws MalformedJsonException, MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;
}
