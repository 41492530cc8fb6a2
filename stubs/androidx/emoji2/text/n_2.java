// Stands in for emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package androidx.emoji2.text;

import android.content.Context;

public class n_2 {
    public Context B;
    public Object D;
    public final Object E = new Object();
    public app.alarm.AlarmHelper I;
    public void a() {}
    public fonts.FontRequestResult d() { return new fonts.FontRequestResult(); }
}
