// Stands in for firebase-encoders' ObjectEncoderContext (not served here): where an encoder
// writes its fields.
package encoding;

import java.io.IOException;

public interface EncoderOutput {
    EncoderOutput addObject(FieldKey key, Object value) throws IOException;

    EncoderOutput addInt(FieldKey key, int value) throws IOException;

    EncoderOutput addLong(FieldKey key, long value) throws IOException;

    EncoderOutput addBoolean(FieldKey key, boolean value) throws IOException;
}
