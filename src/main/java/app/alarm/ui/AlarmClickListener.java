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

import androidx.fragment.app.D_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.v1_2;

import java.util.ArrayList;
import java.util.List;

import adapters.DividerCallback;
import adapters.MultiChoiceAdapter;
import analytics.AnalyticsTracker;
import app.alarm.AlarmHelper;
import collections.ArrayWrapper;
import collections.EmptyItemList;
import config.AppConfig;
import customview.CustomViewHelper;
import dialog.AlertDialogBuilder;
import functions.SelectionCallback;
import listdialog.ListDialogHelper;
import listeners.TimeSetCallback;
import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityBuscadorDespertador;
import brivorio.miradio.activities.ActivityDespertador;
import recycler.RecyclerAdapter;
import stations.StationXmlIo;
import timepicker.BottomSheetTimePickerDialog;
import timepicker.PickerTime;
import timepicker.PickerVersion;

/**
 * One click listener shared by the alarm screen's buttons; the action code picks the behaviour: 0
 * edits the weekday set, 1 shows help, 2 opens station search, any other value opens the time
 * picker.
 */
public final class AlarmClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ActivityDespertador alarmActivity;

    public AlarmClickListener(final ActivityDespertador alarmActivity, final int action) {
        this.action = action;
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Any action other than 0, 1 or 2 falls through to the time picker, so adding a new code
        // needs its own case above the default.
        switch (this.action) {
            case 0: {
                final ActivityDespertador activity = this.alarmActivity;
                final int defaultFlag = ActivityDespertador.defaultFlag;
                // Filled by SelectedDaysUpdater as ticks change and read by SaveDaysCallback on
                // accept; both hold this same list, so it must not be replaced.
                final ArrayList<Integer> selectedDays = new ArrayList<Integer>();
                final int dialogFlag = AlertDialogBuilder.DEFAULT_FLAG;
                final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(view.getContext());
                // Every dialog here gets square corners and a flat background in the colour
                // returned for the current context.
                final int backgroundColor = W1_2.i(activity.getApplicationContext());
                final DialogLayout dialogLayout = alertDialogBuilder.view;
                dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                final GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(0.0F);
                background.setColor(backgroundColor);
                dialogLayout.setBackground(background);
                // The stored days become the initially checked indices; Integer values are unboxed
                // one by one, so a null entry would throw.
                final Integer[] specificDays = AlarmHelper.getSelectedDays(activity.getApplicationContext());
                final int length = specificDays.length;
                final int[] array = new int[length];
                int index = 0;
                while (index < length) {
                    array[index] = specificDays[index];
                    index = index + 1;
                }
                final SelectionCallback updateListener = new SelectedDaysUpdater(selectedDays);
                final Context dialogContext = alertDialogBuilder.windowContext;
                String[] stringArray = dialogContext.getResources().getStringArray(R.array.dias_semana);
                List<String> dayNameList;
                // Zero and one entries get lightweight lists; two or more are copied into a
                // mutable ArrayList.
                switch (stringArray.length) {
                    case 0: {
                        dayNameList = EmptyItemList.INSTANCE;
                        break;
                    }
                    case 1: {
                        dayNameList = StationXmlIo.singletonList(stringArray[0]);
                        break;
                    }
                    default: {
                        dayNameList = new ArrayList<String>(new ArrayWrapper(stringArray, false));
                        break;
                    }
                }
                final List<String> dayNames = dayNameList;
                // A builder that already has a list adapter only has its items and callback
                // swapped, keeping the existing view; this should not happen for a freshly created
                // builder.
                if (ListDialogHelper.getListAdapter(alertDialogBuilder) != null) {
                    Log.w("MaterialDialogs", "Prefer calling updateListItemsMultiChoice(...) over listItemsMultiChoice(...) again.");
                    final String[] stringArray2 = dialogContext.getResources().getStringArray(R.array.dias_semana);
                    List<String> updatedDayNames;
                    switch (stringArray2.length) {
                        case 0: {
                            updatedDayNames = EmptyItemList.INSTANCE;
                            break;
                        }
                        case 1: {
                            updatedDayNames = StationXmlIo.singletonList(stringArray2[0]);
                            break;
                        }
                        default: {
                            updatedDayNames = new ArrayList<String>(new ArrayWrapper(stringArray2, false));
                            break;
                        }
                    }
                    final RecyclerAdapter currentAdapter = ListDialogHelper.getListAdapter(alertDialogBuilder);
                    // Swapping items is only valid on a multiple choice adapter; any other adapter
                    // type is a usage error.
                    if (!(currentAdapter instanceof MultiChoiceAdapter)) {
                        throw new IllegalStateException("updateListItemsMultiChoice(...) can't be used before you've created a multiple choice list dialog.");
                    }
                    final MultiChoiceAdapter recyclerAdapter = (MultiChoiceAdapter) currentAdapter;
                    recyclerAdapter.items = updatedDayNames;
                    recyclerAdapter.selectionCallback = updateListener;
                    // Without the change notification the list would keep showing the old rows.
                    recyclerAdapter.observable.notifyChanged();
                }
                else {
                    // Enabled before the adapter is attached, with pre-checked days passed in as
                    // array.
                    v1_2.j(alertDialogBuilder, 1).setEnabled(true);
                    final MultiChoiceAdapter recyclerAdapter = new MultiChoiceAdapter(alertDialogBuilder, dayNames, array, updateListener);
                    final DialogContentLayout contentLayout = dialogLayout.getContentLayout();
                    // Creates the list view on first use
                    if (contentLayout.G == null) {
                        final DialogRecyclerView recyclerView = (DialogRecyclerView) LayoutInflater.from(contentLayout.getContext())
                                .inflate(2131558499, contentLayout, false);
                        recyclerView.c1 = new DividerCallback(2, alertDialogBuilder, null, null, null, 0);
                        recyclerView.setLayoutManager(new LinearLayoutManager(1));
                        contentLayout.G = recyclerView;
                        contentLayout.addView(recyclerView);
                    }
                    final RecyclerView listView = contentLayout.G;
                    // The list view may still be absent if creation did not assign it, so the
                    // adapter is only set when it exists.
                    if (listView != null) {
                        listView.setAdapter(recyclerAdapter);
                    }
                }
                alertDialogBuilder.negativeButton(R.string.atencion, null);
                alertDialogBuilder.title(R.string.despertador_especificar_dias);
                // Saving happens only on accept; cancelling drops the edited selection.
                alertDialogBuilder.positiveButton(R.string.aceptar, new SaveDaysCallback(activity, selectedDays));
                alertDialogBuilder.show();
                return;
            }
            case 1: {
                final ActivityDespertador activity2 = this.alarmActivity;
                final int defaultFlag2 = ActivityDespertador.defaultFlag;
                final View inflate = View.inflate(activity2, R.layout.dialogo_despertador_ayuda, null);
                ((TextView)inflate.findViewById(R.id.textoAyuda)).setMovementMethod(LinkMovementMethod.getInstance());
                final ImageView imageView = (ImageView)inflate.findViewById(R.id.expresiones);
                // Picks the rule image variant matching the colour theme flag.
                if (W1_2.b(activity2.getApplicationContext())) {
                    imageView.setImageResource(R.drawable.reglas_morado);
                }
                else {
                    imageView.setImageResource(R.drawable.reglas_verde);
                }
                final int dialogFlag2 = AlertDialogBuilder.DEFAULT_FLAG;
                // Kept on the activity so it can reach the open help dialog later.
                final AlertDialogBuilder alertDialogBuilder2 = activity2.helpDialog = new AlertDialogBuilder(activity2);
                final int backgroundColor2 = W1_2.i(activity2.getApplicationContext());
                final DialogLayout dialogLayout2 = alertDialogBuilder2.view;
                dialogLayout2.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                final GradientDrawable background2 = new GradientDrawable();
                background2.setCornerRadius(0.0F);
                background2.setColor(backgroundColor2);
                dialogLayout2.setBackground(background2);
                CustomViewHelper.setCustomView(activity2.helpDialog, inflate);
                activity2.helpDialog.title(R.string.despertador_calendario_ayuda);
                activity2.helpDialog.positiveButton(R.string.aceptar, null);
                activity2.helpDialog.show();
                final Bundle bundle = new Bundle();
                bundle.putString("Accion", "Ver Ayuda Despertador");
                // Logs each time help is opened.
                AnalyticsTracker.getInstance(activity2.getApplicationContext()).logEvent("Usuario", bundle);
                return;
            }
            case 2: {
                final ActivityDespertador activity3 = this.alarmActivity;
                final int defaultFlag3 = ActivityDespertador.defaultFlag;
                // Restricted to this package so no other app can handle the search intent.
                activity3.startActivity(new Intent(activity3.getApplicationContext(), (Class)ActivityBuscadorDespertador.class).setPackage(activity3.getPackageName()));
                // The pending-transition override is only applied below API 34.
                if (Build.VERSION.SDK_INT < 34) {
                    activity3.overridePendingTransition(R.anim.push_left_in, R.anim.no_animation);
                }
                return;
            }
            default: {
                final ActivityDespertador activity4 = this.alarmActivity;
                final int defaultFlag4 = ActivityDespertador.defaultFlag;
                final TimeSetCallback timeSetCallback = new TimeSetCallback(activity4, 24);
                final int alarmHour = activity4.alarmHour;
                final int alarmMinute = activity4.alarmMinute;
                final BottomSheetTimePickerDialog timePickerDialog = new BottomSheetTimePickerDialog();
                timePickerDialog.callback = timeSetCallback;
                // Starts the picker at the activity's current alarm time, seconds zero.
                timePickerDialog.initialTime = new PickerTime(alarmHour, alarmMinute, 0);
                timePickerDialog.is24HourMode = true;
                timePickerDialog.inKeyboardMode = false;
                timePickerDialog.title = "";
                timePickerDialog.themeDark = false;
                timePickerDialog.themeDarkChanged = false;
                timePickerDialog.vibrate = true;
                timePickerDialog.dismissOnPause = false;
                timePickerDialog.enableSeconds = false;
                timePickerDialog.enableMinutes = true;
                timePickerDialog.okResId = 2131886392;
                timePickerDialog.cancelResId = 2131886375;
                timePickerDialog.version = Build.VERSION.SDK_INT < 23 ? PickerVersion.VERSION_1 : PickerVersion.VERSION_2;
                timePickerDialog.timePicker = null;
                if (W1_2.b(activity4.getApplicationContext())) {
                    timePickerDialog.themeDark = true;
                    timePickerDialog.themeDarkChanged = true;
                }
                // These later assignments override the defaults set above; the last value wins.
                timePickerDialog.vibrate = false;
                timePickerDialog.cancelText = null;
                timePickerDialog.cancelResId = R.string.atencion;
                timePickerDialog.okText = null;
                timePickerDialog.okResId = R.string.aceptar;
                // Shows the picker by adding it to the activity's fragment manager
                final androidx.fragment.app.r_2 hostCallbacks = (androidx.fragment.app.r_2) activity4.T.C;
                // Tag is per flavor so pickers from different flavors do not share a fragment tag.
                final String tag = AppConfig.getFlavor() + "_TimePicker";
                timePickerDialog.F0 = false;
                timePickerDialog.G0 = true;
                final D_2 fragmentManager = hostCallbacks.E;
                final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.f(0, timePickerDialog, tag, 1);
                // Commits without allowing state loss, so showing after the activity state is
                // saved throws.
                transaction.d(false);
                return;
            }
        }
    }
}
