/*
 * Handles the alarm screen's clicks, with one branch per action code: 0 opens a multi-choice
 * weekday dialog, 1 opens a help dialog, 2 opens the station search screen, and any other code
 * opens a 24-hour time picker. The weekday dialog wires SelectedDaysUpdater and SaveDaysCallback
 * around one shared list. Ticks are collected as they happen, but they are saved only when the
 * positive button is pressed. Both MaterialDialog branches square the corners and paint the
 * theme's surface colour before showing. Every branch reads its state from the ActivityDespertador
 * passed in.
 */
package app.alarm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.list.MultiChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import brivorio.miradio.global.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import analytics.AnalyticsTracker;
import app.alarm.AlarmHelper;
import config.AppConfig;
import kotlin.jvm.functions.Function3;
import listeners.TimeSetCallback;
import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityBuscadorDespertador;
import brivorio.miradio.activities.ActivityDespertador;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class AlarmClickListener implements android.view.View.OnClickListener {
    public final int action;
    /**
     * Host screen, used as the context, as the source of the current alarm time, and as the owner
     * of the help dialog and the fragment manager.
     */
    public final ActivityDespertador alarmActivity;

    public AlarmClickListener(final ActivityDespertador alarmActivity, final int action) {
        this.action = action;
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onClick(final android.view.View view) {
        switch (this.action) {
            case 0: {
                final ActivityDespertador activity = this.alarmActivity;
                final int defaultFlag = ActivityDespertador.defaultFlag;
                // Starts with the stored days, is kept up to date by SelectedDaysUpdater as ticks
                // change and is read by SaveDaysCallback on accept; both hold this same list.
                final ArrayList<Integer> selectedDays = new ArrayList<Integer>(Arrays.asList(AlarmHelper.getSelectedDays(activity.getApplicationContext())));
                final int dialogFlag = 0;
                final MaterialDialog alertDialogBuilder = new MaterialDialog(view.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
                final int backgroundColor = ThemeColors.surfaceColor(activity.getApplicationContext());
                final DialogLayout dialogLayout = alertDialogBuilder.getView();
                // Eight zero radii (x and y for each of the four corners) give square corners; the
                // drawable gets the same zero radius so the background matches the layout's
                // outline.
                dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                final GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(0.0F);
                background.setColor(backgroundColor);
                dialogLayout.setBackground(background);
                // The stored days are read a second time and unboxed into an int array, which is
                // the form MultiChoiceDialogAdapter takes for its initially checked indices; for
                // example, stored days {0, 4} become int[]{0, 4}, and those rows start ticked.
                final Integer[] specificDays = AlarmHelper.getSelectedDays(activity.getApplicationContext());
                final int length = specificDays.length;
                final int[] array = new int[length];
                int index = 0;
                while (index < length) {
                    array[index] = specificDays[index];
                    index = index + 1;
                }
                final Function3 updateListener = new SelectedDaysUpdater(selectedDays);
                final Context dialogContext = alertDialogBuilder.getWindowContext();
                // A list row's position is what ends up stored, because SelectedDaysUpdater
                // records indices and SaveDaysCallback encodes indices 0..6. So the order of this
                // resource array decides which weekday each flag means.
                String[] stringArray = dialogContext.getResources().getStringArray(R.array.dias_semana);
                List<String> dayNameList;
                // Copies the names into a list chosen by count: an empty list for 0 names, a
                // singleton for 1, and a mutable ArrayList otherwise.
                switch (stringArray.length) {
                    case 0: {
                        dayNameList = Collections.emptyList();
                        break;
                    }
                    case 1: {
                        dayNameList = Collections.singletonList(stringArray[0]);
                        break;
                    }
                    default: {
                        dayNameList = new ArrayList<String>(Arrays.asList(stringArray));
                        break;
                    }
                }
                final List<String> dayNames = dayNameList;
                // Taken only if the dialog already has a list adapter. In that case the adapter is
                // reused and its items and selection listener are replaced; the adapter must be
                // multi-choice, or IllegalStateException is thrown.
                if (DialogListExtKt.getListAdapter(alertDialogBuilder) != null) {
                    Log.w("MaterialDialogs", "Prefer calling updateListItemsMultiChoice(...) over listItemsMultiChoice(...) again.");
                    final String[] stringArray2 = dialogContext.getResources().getStringArray(R.array.dias_semana);
                    List<String> updatedDayNames;
                    switch (stringArray2.length) {
                        case 0: {
                            updatedDayNames = Collections.emptyList();
                            break;
                        }
                        case 1: {
                            updatedDayNames = Collections.singletonList(stringArray2[0]);
                            break;
                        }
                        default: {
                            updatedDayNames = new ArrayList<String>(Arrays.asList(stringArray2));
                            break;
                        }
                    }
                    final RecyclerView.Adapter currentAdapter = DialogListExtKt.getListAdapter(alertDialogBuilder);
                    if (!(currentAdapter instanceof MultiChoiceDialogAdapter)) {
                        throw new IllegalStateException("updateListItemsMultiChoice(...) can't be used before you've created a multiple choice list dialog.");
                    }
                    final MultiChoiceDialogAdapter recyclerAdapter = (MultiChoiceDialogAdapter) currentAdapter;
                    recyclerAdapter.setItems$core(updatedDayNames);
                    recyclerAdapter.setSelection$core(updateListener);
                    recyclerAdapter.notifyDataSetChanged();
                }
                else {
                    DialogActionExtKt.getActionButton(alertDialogBuilder, WhichButton.POSITIVE).setEnabled(true);
                    // Each tick is passed on at once (not only on accept), so SaveDaysCallback reads
                    // the ticked days; an empty selection is allowed.
                    final MultiChoiceDialogAdapter recyclerAdapter = new MultiChoiceDialogAdapter(alertDialogBuilder, dayNames, null, array, false, true, updateListener);
                    final DialogContentLayout contentLayout = dialogLayout.getContentLayout();
                    // Creates the list view on first use
                    if (contentLayout.getRecyclerView() == null) {
                        final DialogRecyclerView recyclerView = (DialogRecyclerView) LayoutInflater.from(contentLayout.getContext())
                                .inflate(com.afollestad.materialdialogs.R.layout.md_dialog_stub_recyclerview, contentLayout, false);
                        recyclerView.attach(alertDialogBuilder);
                        recyclerView.setLayoutManager(new LinearLayoutManager(dialogContext));
                        contentLayout.setRecyclerView(recyclerView);
                        contentLayout.addView(recyclerView);
                    }
                    // Read back after the possible creation, so the adapter goes on whichever list
                    // view now exists.
                    final RecyclerView listView = contentLayout.getRecyclerView();
                    if (listView != null) {
                        listView.setAdapter(recyclerAdapter);
                    }
                }
                // The negative button has no callback, so closing through it discards selectedDays
                // without saving anything.
                alertDialogBuilder.negativeButton(R.string.atencion, null, null);
                alertDialogBuilder.title(R.string.despertador_especificar_dias, null);
                // Saving happens only here: SaveDaysCallback reads the same selectedDays list that
                // the updater has been rewriting on each tick.
                alertDialogBuilder.positiveButton(R.string.aceptar, null, new SaveDaysCallback(activity, selectedDays));
                alertDialogBuilder.show();
                return;
            }
            case 1: {
                final ActivityDespertador activity2 = this.alarmActivity;
                final int defaultFlag2 = ActivityDespertador.defaultFlag;
                // The help layout is inflated with the activity; the link movement method makes
                // links inside the help text tappable.
                final View inflate = View.inflate(activity2, R.layout.dialogo_despertador_ayuda, null);
                ((TextView)inflate.findViewById(R.id.textoAyuda)).setMovementMethod(LinkMovementMethod.getInstance());
                final ImageView imageView = (ImageView)inflate.findViewById(R.id.expresiones);
                // The rules image is chosen to suit the theme: one drawable for dark backgrounds
                // and another otherwise.
                if (ThemeColors.isDarkBackground(activity2.getApplicationContext())) {
                    imageView.setImageResource(R.drawable.reglas_morado);
                }
                else {
                    imageView.setImageResource(R.drawable.reglas_verde);
                }
                final int dialogFlag2 = 0;
                // Kept in the activity's helpDialog field, and the following calls go through that
                // field, so the activity holds the open help dialog.
                final MaterialDialog alertDialogBuilder2 = activity2.helpDialog = new MaterialDialog(activity2, MaterialDialog.getDEFAULT_BEHAVIOR());
                final int backgroundColor2 = ThemeColors.surfaceColor(activity2.getApplicationContext());
                final DialogLayout dialogLayout2 = alertDialogBuilder2.getView();
                dialogLayout2.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                final GradientDrawable background2 = new GradientDrawable();
                background2.setCornerRadius(0.0F);
                background2.setColor(backgroundColor2);
                dialogLayout2.setBackground(background2);
                DialogCustomViewExtKt.customView(activity2.helpDialog, null, inflate, false, false, false, false);
                activity2.helpDialog.title(R.string.despertador_calendario_ayuda, null);
                activity2.helpDialog.positiveButton(R.string.aceptar, null, null);
                activity2.helpDialog.show();
                // After the dialog is shown, a user event is logged to record that the alarm help
                // was viewed.
                final Bundle bundle = new Bundle();
                bundle.putString("Accion", "Ver Ayuda Despertador");
                AnalyticsTracker.getInstance(activity2.getApplicationContext()).logEvent("Usuario", bundle);
                return;
            }
            case 2: {
                final ActivityDespertador activity3 = this.alarmActivity;
                final int defaultFlag3 = ActivityDespertador.defaultFlag;
                // setPackage limits the intent to this app's package.
                activity3.startActivity(new Intent(activity3.getApplicationContext(), (Class)ActivityBuscadorDespertador.class).setPackage(activity3.getPackageName()));
                // Below API level 34, the slide-in animation is set with overridePendingTransition
                // right after startActivity, which is when that call takes effect.
                if (Build.VERSION.SDK_INT < 34) {
                    activity3.overridePendingTransition(R.anim.push_left_in, R.anim.no_animation);
                }
                return;
            }
            default: {
                final ActivityDespertador activity4 = this.alarmActivity;
                final int defaultFlag4 = ActivityDespertador.defaultFlag;
                // TimeSetCallback receives the chosen time; it is passed to newInstance and set
                // again through setOnTimeSetListener.
                final TimeSetCallback timeSetCallback = new TimeSetCallback(activity4, 24);
                final int alarmHour = activity4.alarmHour;
                final int alarmMinute = activity4.alarmMinute;
                // The picker opens on the activity's current alarm hour and minute, and the true
                // flag selects 24-hour mode.
                final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(timeSetCallback, alarmHour, alarmMinute, true);
                timePickerDialog.setOnTimeSetListener(timeSetCallback);
                timePickerDialog.setInitialSelection(alarmHour, alarmMinute, 0);
                // 24-hour mode: set by newInstance
                // not in keyboard mode: set by newInstance
                timePickerDialog.setTitle("");
                // A light theme and vibration are set first as defaults. Below, the theme is
                // switched to dark on dark backgrounds and vibration is turned off, so the later
                // calls win.
                timePickerDialog.setThemeDark(false);
                // (setThemeDark also marks the theme as chosen)
                timePickerDialog.vibrate(true);
                timePickerDialog.dismissOnPause(false);
                timePickerDialog.enableSeconds(false);
                timePickerDialog.enableMinutes(true);
                timePickerDialog.setOkText(com.wdullaer.materialdatetimepicker.R.string.mdtp_ok);
                timePickerDialog.setCancelText(com.wdullaer.materialdatetimepicker.R.string.mdtp_cancel);
                // The picker style depends on the platform: VERSION_1 below API level 23 and
                // VERSION_2 from 23 on.
                timePickerDialog.setVersion(Build.VERSION.SDK_INT < 23 ? TimePickerDialog.Version.VERSION_1 : TimePickerDialog.Version.VERSION_2);
                // no time picker view yet: built when shown
                if (ThemeColors.isDarkBackground(activity4.getApplicationContext())) {
                    timePickerDialog.setThemeDark(true);
                    // (setThemeDark also marks the theme as chosen)
                }
                timePickerDialog.vibrate(false);
                // cancel text: from the resource below
                timePickerDialog.setCancelText(R.string.atencion);
                // ok text: from the resource below
                timePickerDialog.setOkText(R.string.aceptar);
                // Shows the picker by adding it to the activity's fragment manager
                final FragmentManager hostFragmentManager = activity4.getSupportFragmentManager();
                // The fragment tag carries the build flavour; for example, a flavour named x gives
                // the tag x_TimePicker.
                final String tag = AppConfig.getFlavor() + "_TimePicker";
                // show() marks the dialog as shown by us and adds it to the fragment manager
                timePickerDialog.show(hostFragmentManager, tag);
                // It commits without allowing state loss, so showing after the activity state is
                // saved throws.
                return;
            }
        }
    }
}
