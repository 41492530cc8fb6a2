/*
 * Caches the alpha of the scrim color that ScrimAnimatorListener fades from.
 */
package app.menu;

import android.graphics.Color;

public abstract class ScrimConstants {


    public static final int scrimAlpha = Color.alpha(-1728053248);
}
