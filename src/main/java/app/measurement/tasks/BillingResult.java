/*
 * Holds a billing response code and debug message, created through a ResultBuilder, and renders
 * both as text with the code shown by name.
 */
package app.measurement.tasks;

import com.google.android.gms.internal.play_billing.L_2;
import com.google.android.gms.internal.play_billing.W_2;
import com.google.android.gms.internal.play_billing.n0_2;

import results.ResultBuilder;

public final class BillingResult {

    public int responseCode;

    public String debugMessage;

    public static ResultBuilder newBuilder() {
        ResultBuilder builder = new ResultBuilder();

        // Presets the builder's message so it is not null unless reassigned.
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int code = responseCode;
        int unusedValue = n0_2.a;
        W_2 responseCodes = L_2.D;
        Integer key = code;
        // A code absent from the lookup prints as RESPONSE_CODE_UNSPECIFIED instead of failing.
        return "Response Code: "
                + (!responseCodes.containsKey(key) ? L_2.RESPONSE_CODE_UNSPECIFIED : (L_2) responseCodes.get(key)).toString()
                + ", Debug Message: " + debugMessage;
    }
}
