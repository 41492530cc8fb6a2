// Stands in for ExoPlayer ParserException.
package format;

public class ParseFailure extends java.io.IOException {
    public ParseFailure(String message) { super(message); }
    public static ParseFailure of(String message) { return new ParseFailure(message); }
}
