/*
 * Wraps one type for a ModifierExcluder: a skipped read consumes the JSON value and yields null, a
 * skipped write emits JSON null, and otherwise the work passes to a delegate adapter found lazily.
 * The delegate is the first non-null adapter from the factories registered after the excluder in
 * the context's factory list, so the excluder is not asked again for the same type. Once found it
 * is cached, and read and write run the same search.
 */
package app.binding;

import adapters.AnnotationAdapterFactory;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;
import stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

public final class SkipAwareTypeAdapter extends TypeAdapter {
    /**
     * Null until the first non-skipped read or write fills it; after that both directions reuse
     * it.
     */
    public TypeAdapter delegate;
    public final ModifierExcluder skipPast;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final L2.p_2 context;
    public final TypeToken typeToken;

    public SkipAwareTypeAdapter(ModifierExcluder excluder, boolean z, boolean z2, L2.p_2 context, TypeToken typeToken) {
        this.skipPast = excluder;
        this.skipRead = z;
        this.skipWrite = z2;
        this.context = context;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        if (this.skipRead) {
            // Consumes the value so the reader moves past it before null is returned.
            reader.skipValue();
            return null;
        }
        TypeAdapter adapter = this.delegate;
        if (adapter == null) {
            TypeToken typeToken = this.typeToken;
            L2.p_2 context = this.context;
            List factories = (List) context.H;
            Object skipPast = this.skipPast;
            // An excluder that is not registered is replaced by the annotation factory
            if (!factories.contains(skipPast)) {
                skipPast = (AnnotationAdapterFactory) context.G;
            }
            Iterator iterator = factories.iterator();
            boolean skipPastFound = false;
            while (true) {
                if (!iterator.hasNext()) {
                    // Running off the end, including when the skip point is last or absent from
                    // the list, means no later factory handles the type.
                    throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
                }
                TypeAdapterFactory factory = (TypeAdapterFactory) iterator.next();
                // Factories up to and including the skip point are passed over; only those after
                // it are asked. For a list [A, excluder, B, C] where B returns null, C becomes the
                // delegate.
                if (!skipPastFound) {
                    if (factory == skipPast) {
                        skipPastFound = true;
                    }
                    continue;
                }
                adapter = factory.create(context, typeToken);
                if (adapter != null) {
                    this.delegate = adapter;
                    break;
                }
            }
        }
        return adapter.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (this.skipWrite) {
            // Writes JSON null so the output keeps a value where the skipped one would have been.
            writer.nullValue();
            return;
        }
        TypeAdapter adapter = this.delegate;
        if (adapter == null) {
            TypeToken typeToken = this.typeToken;
            L2.p_2 context = this.context;
            List factories = (List) context.H;
            Object skipPast = this.skipPast;
            // An excluder that is not registered is replaced by the annotation factory
            if (!factories.contains(skipPast)) {
                skipPast = (AnnotationAdapterFactory) context.G;
            }
            Iterator iterator = factories.iterator();
            boolean skipPastFound = false;
            while (true) {
                if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
                }
                TypeAdapterFactory factory = (TypeAdapterFactory) iterator.next();
                if (!skipPastFound) {
                    if (factory == skipPast) {
                        skipPastFound = true;
                    }
                    continue;
                }
                // Same search as in read; a delegate found by either method serves both.
                adapter = factory.create(context, typeToken);
                if (adapter != null) {
                    this.delegate = adapter;
                    break;
                }
            }
        }
        adapter.write(writer, obj);
    }
}
