/*
 * Encodes user information as a single object field, identifier. The value must be a UserInfoData
 * and the output an EncoderOutput, or a cast throws ClassCastException.
 */
package app.alarm;

import java.io.IOException;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class IdentifierEncoder implements ValueEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldKey identifierKey = FieldKey.of("identifier");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        ((EncoderOutput) output).addObject(identifierKey, ((UserInfoData) ((UserInfo) value)).identifier);
    }
}
