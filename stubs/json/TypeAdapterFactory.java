// Stands in for Gson's TypeAdapterFactory as the shrunk Excluder implements it.
package json;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    TypeAdapter create(L2.p_2 gson, TypeToken type);
}
