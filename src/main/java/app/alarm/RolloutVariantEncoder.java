/*
 * Encodes a rollout variant as two object fields, rolloutId and variantId. The value must be a
 * VariantEntryData and the output an EncoderOutput, or a cast throws ClassCastException.
 */
package app.alarm;

import java.io.IOException;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class RolloutVariantEncoder implements ValueEncoder {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    /**
     * The keys are created once and shared by every call through INSTANCE.
     */
    public static final FieldKey rolloutIdKey = FieldKey.of("rolloutId");
    public static final FieldKey variantIdKey = FieldKey.of("variantId");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        EncoderOutput out = (EncoderOutput) output;
        VariantEntryData variant = (VariantEntryData) ((VariantEntry) value);
        out.addObject(rolloutIdKey, variant.rolloutId);
        out.addObject(variantIdKey, variant.variantId);
    }
}
