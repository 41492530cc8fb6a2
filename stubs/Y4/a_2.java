// Stands in for MediaMetadataCompat.Builder under its shrunk name: a = its Bundle, b = putBitmap,
// c = putString; build() makes the MediaMetadataCompat from the Bundle.
package Y4;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;

public final class a_2 {
    public final Bundle a = new Bundle();

    public a_2 b(String key, Bitmap value) {
        a.putParcelable(key, value);
        return this;
    }

    public a_2 c(String key, String value) {
        a.putCharSequence(key, value);
        return this;
    }

    public MediaMetadataCompat build() {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(a);
        parcel.setDataPosition(0);
        MediaMetadataCompat metadata = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return metadata;
    }
}
