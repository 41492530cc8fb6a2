// Stands in for AndroidX TextViewCompat.setTextAppearance as the shrunk end-icon layout calls it.
package app.textstyle;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class ParcelReader {

    public static void applyTextAppearance(TextView view, int resId) {
        TextViewCompat.setTextAppearance(view, resId);
    }
}
