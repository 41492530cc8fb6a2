// Stands in for material-dialogs' WhichButton index as the shrunk button listener reads it.
package text;

import com.afollestad.materialdialogs.WhichButton;

public final class TextFormatter {

    public static int indexOf(int which) {
        return WhichButton.Companion.fromIndex(which).getIndex();
    }
}
