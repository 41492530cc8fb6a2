package brivorio.miradio.global;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.util.ObjectHolder;
import brivorio.miradio.R;
import settings.SettingsManager;

/**
 * The app's theme colours: computed from the stored colour theme (1..20) and background (1 light,
 * 2 dark), so the application context is enough. Merged with Material's resource helpers
 * getColorStateList, getDrawable and isFontScaleAtLeast1_3.
 */
public final class ThemeColors {

    // Primary colour and its light variant of each theme 1..20
    private static final int[] PRIMARY = {
            R.color.tema1_primary, R.color.tema2_primary, R.color.tema3_primary, R.color.tema4_primary,
            R.color.tema5_primary, R.color.tema6_primary, R.color.tema7_primary, R.color.tema8_primary,
            R.color.tema9_primary, R.color.tema10_primary, R.color.tema11_primary, R.color.tema12_primary,
            R.color.tema13_primary, R.color.tema14_primary, R.color.tema15_primary, R.color.tema16_primary,
            R.color.tema17_primary, R.color.tema18_primary, R.color.tema19_primary, R.color.tema20_primary};
    /**
     * Must stay parallel to PRIMARY. Both are indexed by theme - 1, so theme 5 reads entry 4 of
     * each.
     */
    private static final int[] LIGHT = {
            R.color.tema1_light, R.color.tema2_light, R.color.tema3_light, R.color.tema4_light,
            R.color.tema5_light, R.color.tema6_light, R.color.tema7_light, R.color.tema8_light,
            R.color.tema9_light, R.color.tema10_light, R.color.tema11_light, R.color.tema12_light,
            R.color.tema13_light, R.color.tema14_light, R.color.tema15_light, R.color.tema16_light,
            R.color.tema17_light, R.color.tema18_light, R.color.tema19_light, R.color.tema20_light};

    /** Dark background in effect (background 2). */
    public static boolean isDarkBackground(Context context) {
        // Any other background index, including an unset one, counts as light.
        return SettingsManager.getInstance().getBackgroundIndex(context) == 2;
    }

    /** A colour theme 1..20 is chosen. */
    public static boolean hasColourTheme(Context context) {
        int theme = SettingsManager.getInstance().getStyleIndex(context);
        // Guards the array index. Outside 1..20 the colour getters fall back to the tema_sin
        // colours.
        return theme >= 1 && theme <= 20;
    }

    /** Theme colour, for a light background. */
    public static int primaryColor(Context context) {
        // Theme 1 reads PRIMARY[0] and theme 20 reads PRIMARY[19].
        return ContextCompat.getColor(context, hasColourTheme(context) ? PRIMARY[SettingsManager.getInstance().getStyleIndex(context) - 1] : R.color.tema_sin_primary);
    }

    /** Theme colour, for a dark background. */
    public static int primaryLightColor(Context context) {
        // Uses the same index as primaryColor, so a theme's two colours always come as a pair.
        return ContextCompat.getColor(context, hasColourTheme(context) ? LIGHT[SettingsManager.getInstance().getStyleIndex(context) - 1] : R.color.tema_sin_light);
    }

    /** Card and dialog surface. */
    public static int surfaceColor(Context context) {
        return ContextCompat.getColor(context, isDarkBackground(context) ? R.color.tarjeta_oscura : R.color.tarjeta_clara);
    }

    /** Window background. */
    public static int windowBackgroundColor(Context context) {
        return ContextCompat.getColor(context, isDarkBackground(context) ? R.color.fondo_oscuro : R.color.fondo_claro);
    }

    /** Secondary text on a light background. */
    public static int secondaryTextOnLight(Context context) {
        return ContextCompat.getColor(context, R.color.texto_secundario_claro);
    }

    /** Primary text on a light background. */
    public static int primaryTextOnLight(Context context) {
        return ContextCompat.getColor(context, R.color.texto_primario_claro);
    }

    /** Text and icons on a dark background. */
    public static int textOnDark(Context context) {
        return ContextCompat.getColor(context, R.color.texto_primario_oscuro);
    }

    /** Row title for the current background. */
    public static int rowTitleColor(Context context) {
        return isDarkBackground(context) ? textOnDark(context) : primaryTextOnLight(context);
    }

    /** Row subtitle for the current background. */
    public static int rowSubtitleColor(Context context) {
        return ContextCompat.getColor(context, isDarkBackground(context) ? R.color.texto_secundario_oscuro : R.color.texto_secundario_claro);
    }

    /** Material's MaterialResources.getColorStateList(Context, TypedArray, int). */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // A resource reference is resolved through AppCompatResources so XML colour state lists
        // load on every API level. A raw colour, id 0 or a null lookup falls back to the
        // attribute's own value.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /** Material's MaterialResources.getColorStateList(Context, TintTypedArray, int). */
    public static ColorStateList getColorStateList(Context context, ObjectHolder attributes, int index) {
        // The holder's tertiary field must hold a TypedArray, or this cast throws.
        TypedArray typedArray = (TypedArray) attributes.tertiary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // The fallback reads through the holder, not through the TypedArray cast above.
        return attributes.getColorStateList(index);
    }

    /** AppCompatResources.getDrawable. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** Material's MaterialResources.isFontScaleAtLeast1_3. */
    public static boolean isFontScaleAtLeast1_3(Context context) {
        // The bound is inclusive, so a scale of exactly 1.3 counts.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
