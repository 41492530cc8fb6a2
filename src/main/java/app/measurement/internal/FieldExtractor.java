package app.measurement.internal;

import java.util.function.Function;

// Maps a FieldHolder to its field.
public final class FieldExtractor implements Function {
    public FieldExtractor() {}

    @Override
    public final Object apply(Object query) {
        // Throws ClassCastException for any input that is not a FieldHolder.
        return ((FieldHolder)query).field;
    }
}
