// Stands in for appcompat's ActionBarDrawerToggle (toolbar form) with the members its inlined
// constructor reads: the drawer, the arrow drawable, the two descriptions and the toolbar delegate.
package drawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import brivorio.miradio.R;

public class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable arrowDrawable;
    public final int openDescription = R.string.drawer_open;
    public final int closeDescription = R.string.drawer_close;
    public boolean warnedNoIcon;
    public final ToggleDelegate delegate;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout = drawerLayout;
        this.arrowDrawable = getDrawerArrowDrawable();
        this.delegate = new ToggleDelegate() {
            @Override
            public boolean isNavigationVisible() {
                return true;
            }

            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                // A zero description resource is passed straight to the toolbar here, whereas
                // appcompat's toolbar delegate restores the toolbar's default description for
                // zero.
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        };
    }

    // 0 = hamburger, 1 = arrow
    public void setPosition(float position) {
        if (position == 1.0F) {
            arrowDrawable.setVerticalMirror(true);
        } else if (position == 0.0F) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(position);
    }
}
