/*
 * Encodes one rollout assignment as four fields. rolloutVariant, parameterKey and parameterValue
 * are written as objects, and templateVersion as a long. The value must be an AssignmentEntryData
 * and the output an EncoderOutput, or a cast throws ClassCastException.
 */
package app.alarm;

import java.io.IOException;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class RolloutAssignmentEncoder implements ValueEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    /**
     * The keys are created once when the class loads and reused by INSTANCE on every call.
     */
    public static final FieldKey rolloutVariantKey = FieldKey.of("rolloutVariant");
    public static final FieldKey parameterKeyKey = FieldKey.of("parameterKey");
    public static final FieldKey parameterValueKey = FieldKey.of("parameterValue");
    public static final FieldKey templateVersionKey = FieldKey.of("templateVersion");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        EncoderOutput out = (EncoderOutput) output;
        AssignmentEntryData assignment = (AssignmentEntryData) ((AssignmentEntry) value);
        out.addObject(rolloutVariantKey, assignment.rolloutVariant);
        out.addObject(parameterKeyKey, assignment.parameterKey);
        out.addObject(parameterValueKey, assignment.parameterValue);
        out.addLong(templateVersionKey, assignment.templateVersion);
    }
}
