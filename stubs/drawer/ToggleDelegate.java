// Stands in for appcompat's ActionBarDrawerToggle.Delegate as the inlined toggle calls it.
package drawer;

import android.graphics.drawable.Drawable;

public interface ToggleDelegate {
    boolean isNavigationVisible();

    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
}
