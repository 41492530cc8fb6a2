// Stands in for ItemTouchHelper.Callback.convertToAbsoluteDirection as a static helper.
package recycler;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class TouchHelperCallback {
    static final int RELATIVE_DIR_FLAGS = ItemTouchHelper.START | ItemTouchHelper.END
            | ((ItemTouchHelper.START | ItemTouchHelper.END) << 8)
            | ((ItemTouchHelper.START | ItemTouchHelper.END) << 16);

    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & RELATIVE_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR) {
            return flags | (masked >> 2);
        }
        flags |= ((masked >> 1) & ~RELATIVE_DIR_FLAGS);
        flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        return flags;
    }
}
