// Stands in for Gson's JsonWriter as the shrunk Excluder adapter writes it: a JSON null.
package stream;

import java.io.IOException;

public abstract class JsonWriter {
    public abstract JsonWriter nullValue() throws IOException;
}
