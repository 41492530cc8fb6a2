// Stands in for the UMP consent SDK's FormError builder (message and error code).
package messaging;

/**
 * Stands in for the UMP consent SDK's FormError builder (message and error code).
 */
public final class FormErrorBuilder {

    public final String message;
    public final int code;

    public FormErrorBuilder(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormErrorBuilder build() {
        return this;
    }
}
