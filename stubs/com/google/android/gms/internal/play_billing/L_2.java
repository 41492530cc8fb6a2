// Stands in for Play Billing's response code names (shrunk name L_2); D maps each code to its name.
package com.google.android.gms.internal.play_billing;

/**
 * Stands in for Play Billing's response code names (shrunk name L_2); D maps each code to its name.
 */
public enum L_2 {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    NETWORK_ERROR(12);

    public static final W_2 D = new W_2();

    static {
        for (L_2 code : values()) {
            D.put(code.code, code);
        }
    }

    public final int code;

    L_2(int code) {
        this.code = code;
    }
}
