// Stands in for ExoPlayer's ParserException factory as the shrunk AvcConfig calls it.
package player;

import com.google.android.exoplayer2.C;

public class ParserException extends com.google.android.exoplayer2.ParserException {

    public ParserException(String message, Throwable cause) {
        super(message, cause, true, C.DATA_TYPE_MEDIA);
    }

    public static ParserException malformed(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
