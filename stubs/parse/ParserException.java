// Stands in for ExoPlayer ParserException.
package parse;

public class ParserException extends java.io.IOException {
    /**
     * Unlike ExoPlayer's, this keeps neither flag nor type.
     */
    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) { super(message, cause); }
}
