/*
 * Drives the main screen's side effects from the navigation drawer. When the drawer starts
 * sliding, it pauses the interstitial handler and hides the ad container. When the drawer settles
 * in state 0 and is not open, it resumes the handler and shows the container again. When the
 * drawer closes, it runs the menu action recorded in ActivityPrincipal.lastTabPosition and then
 * resets that field to 0. Actions log a "Usuario" analytics event and open AlertDialogBuilder
 * dialogs, launch activities or send intents, with flavor-specific text coming from three helpers
 * keyed on AppConfig.getFlavor(); an instance built with kind 0 ignores every callback.
 */
package app.menu;

import interstitial.InterstitialHandler;

import app.alarm.ui.ListItemLabelBinder;
import app.alarm.ui.TimerPickerCallback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import app.consent.ConsentManager;
import brivorio.miradio.global.AppPreferences;
import brivorio.miradio.global.ThemeColors;
import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityApariencia;
import brivorio.miradio.activities.ActivityCompras;
import brivorio.miradio.activities.ActivityConfiguracion;
import brivorio.miradio.activities.ActivityDespertador;
import brivorio.miradio.activities.ActivityPrincipal;
import brivorio.miradio.activities.ActivityPrivacidad;
import brivorio.miradio.global.SesionApp;

import app.playback.PlaybackService;

import dialogs.AlertDialogBuilder;
import dialog.DialogDefaults;

import analytics.AnalyticsTracker;

import app.radio.FavoritesManager;

import config.AppConfig;

import ads.AdManager;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import drawer.DrawerEventListener;

/**
 * Each callback dispatches on kind. Every active branch casts target to ActivityPrincipal, so a
 * nonzero kind requires that type, or the first drawer event throws ClassCastException.
 */
public final class DrawerMenuListener implements DrawerEventListener {
    // 0: the target is a NavigationView, otherwise the main activity
    public final int kind;
    /**
     * Every active branch reads and writes the activity's public fields directly: drawerLayout,
     * adContainer, lastTabPosition, the dialog fields and player.
     */
    public final KeyEvent.Callback target;

    public DrawerMenuListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private void onStateChange(int newState) {
    }

    private void onSlideOffset(float slideOffset) {
    }

    private void onContentAttached(View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        switch (kind) {
            case 0:
                break;
            default:
                // Only state 0 does anything here; every other state leaves the ads as they are.
                if (newState == 0) {
                    ActivityPrincipal activity = (ActivityPrincipal) target;
                    View drawerView = activity.drawerLayout.findDrawerWithGravity(8388611);
                    // Returns and keeps ads hidden when the start drawer exists and is open. When
                    // there is no start drawer, ads are shown.
                    if (!(drawerView != null ? !activity.drawerLayout.isDrawerOpen(drawerView) : true)) {
                        return;
                    }
                    // The interstitial handler may be absent, and resume is then skipped while the
                    // container is still shown.
                    InterstitialHandler interstitial = AdManager.getInstance().interstitial;
                    if (interstitial != null) {
                        interstitial.resume();
                    }
                    // The container is shown after the resume, which reverses the pause-then-hide
                    // order in onDrawerSlide.
                    activity.showAdContainer();
                }
                break;
        }
    }

    @Override
    public final void onDrawerSlide(float slideOffset) {
        switch (kind) {
            case 0:
                break;
            default:
                ActivityPrincipal activity = (ActivityPrincipal) target;
                View adContainer = activity.adContainer;
                // Skips the work when there is no container or its visibility is already 8, so
                // once the container is in that state, further slide callbacks in the same drag do
                // nothing.
                if (adContainer == null || adContainer.getVisibility() == 8) {
                    return;
                }
                InterstitialHandler interstitial = AdManager.getInstance().interstitial;
                if (interstitial != null) {
                    // This pause pairs with the resume in onDrawerStateChanged: ads stay paused
                    // while the drawer moves and resume once it settles closed.
                    interstitial.pause();
                }
                activity.hideAdContainer();
                break;
        }
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Does nothing for either kind, because menu actions run only from onDrawerClosed.
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intent createChooser;
        Intent createChooser2;
        switch (kind) {
            case 0:
                break;
            default:
                // Runs the menu action stored in lastTabPosition, then clears it
                ActivityPrincipal activity = (ActivityPrincipal) target;
                // A value of 0, or any value without a case, runs no action and goes straight to
                // the reset below.
                switch (activity.lastTabPosition) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("Accion", "Actualizar Emisoras");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        activity.showSettingsDialog(true);
                        FavoritesManager.getInstance().refresh(activity.getApplicationContext(), false);
                        break;
                    case 2:
                        // The sleep-timer item toggles. With no timer active, it offers the
                        // duration picker; otherwise it cancels the running timer.
                        if (!((SesionApp) activity.getApplicationContext()).sleepTimerActive) {
                            View dialogview = View.inflate(activity, 2131558438, null);
                            NumberPicker np = (NumberPicker) dialogview.findViewById(2131362268);
                            TextView tv_score = (TextView) dialogview.findViewById(2131362452);
                            ArrayList arrayList = new ArrayList();
                            // Builds 36 choices in steps of 5, "5", "10" up to "180", which the
                            // picker addresses by index 0..35.
                            for (int i = 5; i <= 180; i += 5) {
                                arrayList.add(String.valueOf(i));
                            }
                            String str = activity.getResources().getString(2131886418) + ((String) arrayList.get(0));
                            // The label starts from the first entry, "5". The first suffix
                            // resource is chosen only for a value of 1, which this list never
                            // contains, so the second suffix is always used here.
                            tv_score.setText(String.format("%s%s", str, Integer.parseInt((String) arrayList.get(0)) == 1 ? activity.getResources().getString(2131886599) : activity.getResources().getString(2131886600)));
                            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
                            np.setMinValue(0);
                            // The picker's values are the indexes 0..size-1 and the strings are
                            // only displayed, so a chosen value must be mapped back through the
                            // list to get its number.
                            np.setMaxValue(arrayList.size() - 1);
                            np.setDisplayedValues(strArr);
                            np.setValue(0);
                            // The binder receives the label and the list; the final 0 marks the
                            // sleep-timer use, while case 12 passes 1.
                            np.setOnValueChangedListener(new ListItemLabelBinder(activity, tv_score, arrayList, 0));
                            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                            // The dialog is stored in the activity's confirmDialog field and
                            // configured through that field, so the activity holds the dialog
                            // while it is showing.
                            activity.confirmDialog = dialog;
                            int color = ThemeColors.surfaceColor(activity.getApplicationContext());
                            DialogDefaults.INSTANCE.applyTint(dialog.rootView, color, 0.0F);
                            // Places the inflated layout inside the dialog. The same sequence of
                            // tint, custom view, title and buttons is repeated in cases 9 and 12.
                            DialogCustomViewExtKt.customView(dialog.dialog, null, dialogview, false, false, false, false);
                            activity.confirmDialog.title(2131886555);
                            activity.confirmDialog.negativeButton(2131886420, null);
                            // Passing the list before the picker selects a different
                            // TimerPickerCallback constructor from the one in case 12, which
                            // passes the picker first.
                            activity.confirmDialog.positiveButton(2131886415, new TimerPickerCallback(activity, arrayList, np));
                            activity.confirmDialog.show();
                            bundle = new Bundle();
                            bundle.putString("Accion", "Ver Apagado Automático");
                            AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                            break;
                        }
                        // On the cancel path, the analytics event is logged first; then the ad
                        // layout is updated, the shared SesionApp flag is cleared and the
                        // service's timer is cancelled.
                        bundle = new Bundle();
                        bundle.putString("Accion", "Cancelar Apagado Automático");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        activity.updateAdLayout(null, Boolean.FALSE);
                        ((SesionApp) activity.getApplicationContext()).sleepTimerActive = false;
                        PlaybackService service = activity.player;
                        // The player may be null. The flag is cleared even then, so the next
                        // selection of this item offers the picker again.
                        if (service != null) {
                            service.cancelSleepTimer();
                        }
                        break;
                    case 3:
                        bundle = new Bundle();
                        bundle.putString("Accion", "Compartir App");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        // The share text is the flavor headline, a newline and then the flavor
                        // link. For a flavor that none of the helpers lists, both parts are empty
                        // and the text is only the newline.
                        createChooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(2131886123)).putExtra("android.intent.extra.TEXT", ((Object) new StringBuilder().append(shareHeadline(activity.getApplicationContext())).append("\n")) + shareLink(activity.getApplicationContext())), activity.getResources().getString(2131886138));
                        activity.startActivity(createChooser);
                        break;
                    case 4:
                        // Launches from the application context with an added flag. The slide
                        // transition is applied only below SDK level 34; from 34 up no override is
                        // made.
                        Intent intent10 = new Intent(activity.getApplicationContext(), ActivityDespertador.class).setPackage(activity.getPackageName()).addFlags(268435456);
                        activity.getApplicationContext().startActivity(intent10);
                        if (Build.VERSION.SDK_INT < 34) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }
                        break;
                    case 5:
                        bundle = new Bundle();
                        bundle.putString("Accion", "Ordenar Favoritos");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        // The favorites page is index 1 with compact tabs and 2 otherwise.
                        // Example: with compact tabs and page 1 showing, favorites are sorted and
                        // saved at once; on any other page, consentShown is set and the view moves
                        // to page 1 without sorting.
                        if (activity.viewPager.getCurrentItem() == (AppConfig.hasCompactTabs() ? 1 : 2)) {
                            FavoritesManager.getInstance().sortAndSaveFavorites(activity.getApplicationContext());
                            break;
                        } else {
                            activity.consentShown = true;
                            activity.selectPage(AppConfig.hasCompactTabs() ? 1 : 2);
                            break;
                        }
                    case 6:
                        bundle = new Bundle();
                        bundle.putString("Accion", "Puntuar App");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        // If no app can open the store URL, the ActivityNotFoundException is
                        // caught and the action ends silently, after the analytics event has
                        // already been logged.
                        try {
                            createChooser2 = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getStoreUrl(activity.getApplicationContext())));
                            activity.startActivity(createChooser2);
                            break;
                        } catch (ActivityNotFoundException e) {
                            break;
                        }
                    case 7:
                        String summary;
                        Intent emailIntent = new Intent("android.intent.action.SENDTO");
                        // SENDTO with mailto: data limits the handlers to e-mail apps. The
                        // recipient, subject and body go in as extras.
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                        summary = summary(activity.getApplicationContext());
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, summary);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(2131886572));
                        bundle = new Bundle();
                        bundle.putString("Accion", "Solicitar Emisora");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        try {
                            activity.startActivity(emailIntent);
                            break;
                        } catch (ActivityNotFoundException e2) {
                            AppPreferences.showToast(0, activity.getApplicationContext(), activity.getResources().getString(2131886500));
                            break;
                        }
                    case 8:
                        // Same launch pattern as case 4.
                        Intent intent9 = new Intent(activity.getApplicationContext(), ActivityPrivacidad.class).setPackage(activity.getPackageName()).addFlags(268435456);
                        activity.getApplicationContext().startActivity(intent9);
                        if (Build.VERSION.SDK_INT < 34) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }
                        break;
                    case 9: {
                        View dialogview = View.inflate(activity, 2131558440, null);
                        ((TextView) dialogview.findViewById(2131361981)).setMovementMethod(LinkMovementMethod.getInstance());
                        ImageView iv_banner = (ImageView) dialogview.findViewById(2131362112);
                        if (ThemeColors.isDarkBackground(activity.getApplicationContext())) {
                            iv_banner.setImageResource(2131231095);
                        } else {
                            iv_banner.setImageResource(2131231096);
                        }
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                        // This help dialog is kept in activity.adDialog and has only a positive
                        // button, which has no listener.
                        activity.adDialog = dialog;
                        int color = ThemeColors.surfaceColor(activity.getApplicationContext());
                        DialogDefaults.INSTANCE.applyTint(dialog.rootView, color, 0.0F);
                        DialogCustomViewExtKt.customView(dialog.dialog, null, dialogview, false, false, false, false);
                        activity.adDialog.title(2131886518);
                        activity.adDialog.positiveButton(2131886415, null);
                        activity.adDialog.show();
                        bundle = new Bundle();
                        bundle.putString("Accion", "Ver Ayuda");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        break;
                    }
                    case 10:
                        Intent intent11 = new Intent(activity.getApplicationContext(), ActivityConfiguracion.class).setPackage(activity.getPackageName()).addFlags(268435456);
                        activity.getApplicationContext().startActivity(intent11);
                        if (Build.VERSION.SDK_INT < 34) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }
                        break;
                    case 11:
                        Intent intent8 = new Intent(activity.getApplicationContext(), ActivityApariencia.class).setPackage(activity.getPackageName()).addFlags(268435456);
                        activity.getApplicationContext().startActivity(intent8);
                        if (Build.VERSION.SDK_INT < 34) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }
                        break;
                    case 12:
                        View dialogview = View.inflate(activity, 2131558441, null);
                        NumberPicker np = (NumberPicker) dialogview.findViewById(2131362269);
                        TextView tv_score = (TextView) dialogview.findViewById(2131362453);
                        ArrayList arrayList = new ArrayList();
                        // Builds 240 choices, "1" to "240", one for each index 0..239.
                        for (int i = 1; i <= 240; i++) {
                            arrayList.add(String.valueOf(i));
                        }
                        // footballModeIndex must be within 0..239, or get throws
                        // IndexOutOfBoundsException. Example: index 0 gives "1", so the first
                        // suffix resource is used; index 4 gives "5" and the second suffix.
                        String str = activity.getResources().getString(2131886603) + ((String) arrayList.get(((SesionApp) activity.getApplicationContext()).footballModeIndex));
                        // The initial label shows the saved value that the picker starts at.
                        tv_score.setText(String.format("%s%s", str, Integer.parseInt((String) arrayList.get(((SesionApp) activity.getApplicationContext()).footballModeIndex)) == 1 ? activity.getResources().getString(2131886605) : activity.getResources().getString(2131886604)));
                        String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
                        np.setMinValue(0);
                        np.setMaxValue(arrayList.size() - 1);
                        np.setDisplayedValues(strArr);
                        // Unlike case 2, the picker opens at the saved index instead of 0.
                        np.setValue(((SesionApp) activity.getApplicationContext()).footballModeIndex);
                        // The final 1 marks the case 12 use of the binder.
                        np.setOnValueChangedListener(new ListItemLabelBinder(activity, tv_score, arrayList, 1));
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                        // This dialog is kept in activity.storeDialog rather than confirmDialog,
                        // so it and the sleep-timer dialog are held in separate fields.
                        activity.storeDialog = dialog;
                        int color = ThemeColors.surfaceColor(activity.getApplicationContext());
                        DialogDefaults.INSTANCE.applyTint(dialog.rootView, color, 0.0F);
                        DialogCustomViewExtKt.customView(dialog.dialog, null, dialogview, false, false, false, false);
                        activity.storeDialog.title(2131886601);
                        activity.storeDialog.negativeButton(2131886420, null);
                        // Passing the picker before the list selects the other TimerPickerCallback
                        // constructor.
                        activity.storeDialog.positiveButton(2131886415, new TimerPickerCallback(activity, np, arrayList));
                        activity.storeDialog.show();
                        bundle = new Bundle();
                        bundle.putString("Accion", "Ver Modo Fútbol");
                        AnalyticsTracker.getInstance(activity.getApplicationContext()).logEvent("Usuario", bundle);
                        break;
                    case 13:
                        ConsentManager.getInstance().runConsentFlow(activity, true);
                        break;
                    case 14:
                        Intent intent12 = new Intent(activity.getApplicationContext(), ActivityCompras.class).setPackage(activity.getPackageName()).addFlags(268435456);
                        activity.getApplicationContext().startActivity(intent12);
                        if (Build.VERSION.SDK_INT < 34) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        }
                        break;
                }
                // Reset after every branch, including those that broke out early, so a later close
                // with no new selection runs nothing.
                activity.lastTabPosition = 0;
                break;
        }
    }

    // Flavor-specific subject of the station request e-mail
    private String summary(Context context) {
        // Each of the 14 listed flavors maps to its own string resource; an unlisted flavor gives
        // an empty subject.
        switch (AppConfig.getFlavor()) {
            case "miRadio_AR":
                return context.getResources().getString(2131886081);
            case "miRadio_BR":
                return context.getResources().getString(2131886082);
            case "miRadio_CL":
                return context.getResources().getString(2131886083);
            case "miRadio_CO":
                return context.getResources().getString(2131886084);
            case "miRadio_DE":
                return context.getResources().getString(2131886085);
            case "miRadio_EC":
                return context.getResources().getString(2131886086);
            case "miRadio_ES":
                return context.getResources().getString(2131886087);
            case "miRadio_IE":
                return context.getResources().getString(2131886088);
            case "miRadio_IT":
                return context.getResources().getString(2131886089);
            case "miRadio_MX":
                return context.getResources().getString(2131886090);
            case "miRadio_PE":
                return context.getResources().getString(2131886091);
            case "miRadio_PT":
                return context.getResources().getString(2131886092);
            case "miRadio_UK":
                return context.getResources().getString(2131886093);
            case "miRadio_VE":
                return context.getResources().getString(2131886094);
            default:
                return "";
        }
    }

    // Flavor-specific first line of the share text
    private static String shareHeadline(Context context) {
        // Uses the same 14 flavors as summary, each with its own headline resource; an unlisted
        // flavor gives an empty headline.
        switch (AppConfig.getFlavor()) {
            case "miRadio_AR":
                return context.getResources().getString(2131886124);
            case "miRadio_BR":
                return context.getResources().getString(2131886125);
            case "miRadio_CL":
                return context.getResources().getString(2131886126);
            case "miRadio_CO":
                return context.getResources().getString(2131886127);
            case "miRadio_DE":
                return context.getResources().getString(2131886128);
            case "miRadio_EC":
                return context.getResources().getString(2131886129);
            case "miRadio_ES":
                return context.getResources().getString(2131886130);
            case "miRadio_IE":
                return context.getResources().getString(2131886131);
            case "miRadio_IT":
                return context.getResources().getString(2131886132);
            case "miRadio_MX":
                return context.getResources().getString(2131886133);
            case "miRadio_PE":
                return context.getResources().getString(2131886134);
            case "miRadio_PT":
                return context.getResources().getString(2131886135);
            case "miRadio_UK":
                return context.getResources().getString(2131886136);
            case "miRadio_VE":
                return context.getResources().getString(2131886137);
            default:
                return "";
        }
    }

    // Flavor-specific second line of the share text
    private static String shareLink(Context context) {
        // Uses the same flavor table for the second line of the share text; an unlisted flavor
        // gives an empty link.
        switch (AppConfig.getFlavor()) {
            case "miRadio_AR":
                return context.getResources().getString(2131886684);
            case "miRadio_BR":
                return context.getResources().getString(2131886685);
            case "miRadio_CL":
                return context.getResources().getString(2131886686);
            case "miRadio_CO":
                return context.getResources().getString(2131886687);
            case "miRadio_DE":
                return context.getResources().getString(2131886688);
            case "miRadio_EC":
                return context.getResources().getString(2131886689);
            case "miRadio_ES":
                return context.getResources().getString(2131886690);
            case "miRadio_IE":
                return context.getResources().getString(2131886691);
            case "miRadio_IT":
                return context.getResources().getString(2131886692);
            case "miRadio_MX":
                return context.getResources().getString(2131886693);
            case "miRadio_PE":
                return context.getResources().getString(2131886694);
            case "miRadio_PT":
                return context.getResources().getString(2131886695);
            case "miRadio_UK":
                return context.getResources().getString(2131886696);
            case "miRadio_VE":
                return context.getResources().getString(2131886697);
            default:
                return "";
        }
    }
}
