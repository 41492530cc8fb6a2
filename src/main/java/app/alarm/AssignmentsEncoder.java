/*
 * Encodes an assignment list as a single object field, assignments, holding its list. encode
 * expects an AssignmentListData value and an EncoderOutput; anything else makes a cast throw
 * ClassCastException.
 */
package app.alarm;

import java.io.IOException;
import java.util.List;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class AssignmentsEncoder implements ValueEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    /**
     * The key is created once and reused by every call through INSTANCE.
     */
    public static final FieldKey assignmentsKey = FieldKey.of("assignments");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        List assignments = ((AssignmentListData) ((AssignmentList) value)).assignments;
        ((EncoderOutput) output).addObject(assignmentsKey, assignments);
    }
}
