// Stands in for androidx DrawerLayout.DrawerListener, whose shrunk onDrawerSlide dropped the view.
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface DrawerEventListener extends DrawerLayout.DrawerListener {
    void onDrawerSlide(float slideOffset);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onDrawerSlide(slideOffset);
    }
}
