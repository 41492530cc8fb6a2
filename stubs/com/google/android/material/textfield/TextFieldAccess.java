// Stands in for the TextInputLayout and IconHelper members (package-private or private in Material
// 1.11) that the shrunk EndIconWrapper, EditTextLineWatcher and ValueListener call; it sits in
// their package, and reads the private ones by reflection.
package com.google.android.material.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.CollapsingTextHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each method forwards to the matching TextInputLayout or IconHelper member, but
 * restoringSavedState, placeholderEnabled and updatePlaceholderText go through reflection: a
 * renamed or missing member fails only when called, as an IllegalStateException wrapping the
 * reflective error, and a null field read would fail when the Boolean is unboxed.
 */
public final class TextFieldAccess {

    public static void setIconOnLongClickListener(CheckableImageButton view, View.OnLongClickListener listener) {
        IconHelper.setIconOnLongClickListener(view, listener);
    }

    public static void applyIconTint(TextInputLayout layout, CheckableImageButton view, ColorStateList tint, PorterDuff.Mode mode) {
        IconHelper.applyIconTint(layout, view, tint, mode);
    }

    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton view, ColorStateList tint) {
        IconHelper.refreshIconDrawableState(layout, view, tint);
    }

    public static ImageView.ScaleType convertScaleType(int type) {
        return IconHelper.convertScaleType(type);
    }

    public static boolean updateDummyDrawables(TextInputLayout layout) {
        return layout.updateDummyDrawables();
    }

    public static CollapsingTextHelper collapsingTextHelper(TextInputLayout layout) {
        return layout.collapsingTextHelper;
    }

    public static void updateLabelState(TextInputLayout layout, boolean animate) {
        layout.updateLabelState(animate);
    }

    public static void updateCounter(TextInputLayout layout, Editable text) {
        layout.updateCounter(text);
    }

    public static boolean restoringSavedState(TextInputLayout layout) {
        return (Boolean) read(layout, "restoringSavedState");
    }

    public static boolean placeholderEnabled(TextInputLayout layout) {
        return (Boolean) read(layout, "placeholderEnabled");
    }

    public static void updatePlaceholderText(TextInputLayout layout, Editable text) {
        try {
            Method method = TextInputLayout.class.getDeclaredMethod("updatePlaceholderText", Editable.class);
            method.setAccessible(true);
            method.invoke(layout, text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Material 1.11 keeps no original EditText minimum height (a later release does); the
    // EditText's own minimum stands for it.
    public static int originalEditTextMinimumHeight(TextInputLayout layout) {
        return layout.getEditText().getMinimumHeight();
    }

    static Object read(TextInputLayout layout, String name) {
        try {
            Field field = TextInputLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
