/*
 * Gives an AppBarLayout a StateListAnimator that animates its elevation by lift state. The top of
 * the bar rests at zero while liftable and not lifted, rises to the given elevation in any other
 * enabled state, and drops to zero at once when disabled.
 */
package app.ui.appbar;

import brivorio.miradio.R;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.Resources;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarElevationHelper {

  public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[] {android.R.attr.stateListAnimator};

  /**
   * StateListAnimator uses the first entry whose states all match. Enabled with R.attr.state_liftable set and
   * R.attr.state_lifted cleared gives 0; any other enabled state gives elevatedElevation; anything else
   * gives 0.
   */
  public static void applyStateListElevation(AppBarLayout appBarLayout, float elevatedElevation) {
    Resources resources = appBarLayout.getResources();
    // The animation length comes from an integer resource, so it follows the app's resources
    // rather than a constant.
    int duration = resources.getInteger(2131427330);
    StateListAnimator stateListAnimator = new StateListAnimator();

    // Must be added before the plain enabled entry, because the first entry that matches wins.
    stateListAnimator.addState(
        new int[] {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(duration));

    stateListAnimator.addState(
        new int[] {android.R.attr.state_enabled},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", elevatedElevation)
            .setDuration(duration));

    // The empty state set matches anything, so it must come last. Its zero duration makes the
    // disabled bar drop flat with no animation.
    stateListAnimator.addState(
        new int[] {},
        ObjectAnimator.ofFloat(appBarLayout, "elevation", 0).setDuration(0));

    appBarLayout.setStateListAnimator(stateListAnimator);
  }

}
