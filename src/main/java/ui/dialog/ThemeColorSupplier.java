/*
 * Supplies a color taken from the theme's primary color attribute: mode 0 returns it as resolved,
 * and any other mode returns it with a reduced alpha.
 */
package ui.dialog;

import brivorio.miradio.R;
import android.content.Context;
import android.graphics.Color;

import functions.Producer;

import lang.LambdaBase;

import themeutil.ColorResolver;

public final class ThemeColorSupplier extends LambdaBase implements Producer {
    /**
     * Selects the variant: 0 for the plain color, any other value for the translucent one.
     */
    public final int $colorAttr;
    public final Context $context;

    public ThemeColorSupplier(Context context, int i) {
        super(0);
        this.$colorAttr = i;
        this.$context = context;
    }

    @Override
    public final Object getColor() {
        switch (this.$colorAttr) {
            case 0:
                // Theme color attribute resource id.
                Integer valueOf = Integer.valueOf(R.attr.colorPrimary);
                return ColorResolver.resolve(this.$context, null, valueOf, null, 10);
            default:
                Integer valueOf2 = Integer.valueOf(R.attr.colorPrimary);
                // The alpha becomes (int)(0.12f × 255), which is 30.6 truncated to 30, while red,
                // green and blue are kept.
                int color = ColorResolver.resolve(this.$context, null, valueOf2, null, 10);
                // Same color at 12% opacity.
                return Color.argb((int) (0.12f * 255), Color.red(color), Color.green(color), Color.blue(color));
        }
    }
}
