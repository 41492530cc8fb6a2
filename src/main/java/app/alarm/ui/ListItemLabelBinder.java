/*
 * Turns the index chosen in a picker into a caption on a TextView. The caption is a localized
 * prefix, then the list entry at that index, then a singular or plural unit word. Mode 0 labels
 * the alarm repeat count with the Sunday words. Any other mode labels the wake time with the
 * minute words. Each list entry must be a numeric string, because it is cast to String and passed
 * to Integer.parseInt.
 */
package app.alarm.ui;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.ArrayList;

import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityPrincipal;
import picker.OnIndexSelectedListener;

public final class ListItemLabelBinder implements OnIndexSelectedListener {
    public final int mode;
    public final ActivityPrincipal activity;
    public final TextView view;
    public final ArrayList list;

    public ListItemLabelBinder(ActivityPrincipal activityPrincipal, TextView textView, ArrayList arrayList, int i) {
        this.mode = i;
        this.activity = activityPrincipal;
        this.view = textView;
        this.list = arrayList;
    }

    @Override // picker.OnIndexSelectedListener
    public final void onIndexSelected(int i) {
        switch (this.mode) {
            case 0:
                String string = this.activity.getResources().getString(R.string.repeat_alarm);
                Object obj = this.list.get(i);
                ActivityPrincipal activityPrincipal = this.activity;
                // The unit is singular only for exactly 1: entry "1" gives the prefix, "1" and the
                // sunday string, while "2" or "0" takes the sundays string.
                this.view.setText(String.format("%s%s%s", string, obj, Integer.parseInt((String) this.list.get(i)) == 1 ? activityPrincipal.getResources().getString(R.string.sunday) : activityPrincipal.getResources().getString(R.string.sundays)));
                return;
            default:
                String string2 = this.activity.getResources().getString(R.string.wake_time);
                Object obj2 = this.list.get(i);
                ActivityPrincipal activityPrincipal2 = this.activity;
                this.view.setText(String.format("%s%s%s", string2, obj2, Integer.parseInt((String) this.list.get(i)) == 1 ? activityPrincipal2.getResources().getString(R.string.minute) : activityPrincipal2.getResources().getString(R.string.minutes)));
                return;
        }
    }
}
