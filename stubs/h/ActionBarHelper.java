// Stands in for AppCompat's ActionBar under its shrunk names: y() = hide() (the screens draw their own
// toolbar), M(b) = setDisplayHomeAsUpEnabled(b); and the renamer's resetTitle() and
// setDisplayHomeAsUp(b) for the same two.
package h;

import androidx.appcompat.app.ActionBar;

public final class ActionBarHelper {
    public final ActionBar actionBar;

    public ActionBarHelper(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void y() {
        actionBar.hide();
    }

    public void resetTitle() {
        y();
    }

    public void M(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayHomeAsUp(boolean showHomeAsUp) {
        M(showHomeAsUp);
    }
}
