// Stands in for R8 helpers under a shrunk name: v(text) tells whether the text is a String (commons-lang3
// CharSequenceUtils), e(iterator) makes the error for a listener left registered.
package u0;

import java.util.Iterator;

public final class a_2 {
    public static boolean v(CharSequence text) {
        return text instanceof String;
    }

    public static RuntimeException e(Iterator iterator) {
        return new IllegalStateException("Unexpected listener " + iterator.next());
    }
}
