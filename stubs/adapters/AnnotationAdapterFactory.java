// Stands in for Gson's JsonAdapterAnnotationTypeAdapterFactory as the shrunk Excluder adapter
// falls back to it.
package adapters;

import com.google.gson.reflect.TypeToken;

import json.TypeAdapter;
import json.TypeAdapterFactory;

public class AnnotationAdapterFactory implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(L2.p_2 gson, TypeToken type) {
        return null;
    }
}
