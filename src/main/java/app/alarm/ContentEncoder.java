/*
 * Encodes a log content value as a single object field, content. The value must be a
 * LogContentData and the output an EncoderOutput, or a cast throws ClassCastException.
 */
package app.alarm;

import java.io.IOException;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class ContentEncoder implements ValueEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldKey contentKey = FieldKey.of("content");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        ((EncoderOutput) output).addObject(contentKey, ((LogContentData) ((LogContent) value)).content);
    }
}
