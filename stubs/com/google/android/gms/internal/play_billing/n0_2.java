// Stands in for Play Billing's internal logging helper (shrunk name n0_2).
package com.google.android.gms.internal.play_billing;

/**
 * Stands in for Play Billing's internal logging helper (shrunk name n0_2). Only the constant that
 * BillingResult reads; its value is not used.
 */
public final class n0_2 {

    public static final int a = 0;

    public static void f(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    // Response code of a billing activity result intent; no intent is an error (6).
    public static Code c(android.content.Intent intent, String tag) {
        Code code = new Code();
        code.a = intent == null ? 6 : intent.getIntExtra("RESPONSE_CODE", 6);
        return code;
    }

    public static final class Code {
        public int a;
    }
}
