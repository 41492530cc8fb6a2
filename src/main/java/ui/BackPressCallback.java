package ui;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import brivorio.miradio.activities.ActivityPrincipal;

/**
 * Botón Back de la pantalla principal (modo 6): cierra el menú lateral si está abierto y, si no,
 * deja que la actividad termine como siempre.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int mode;

    public BackPressCallback(Activity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        ActivityPrincipal principal = (ActivityPrincipal) activity;
        if (principal.drawerLayout != null && principal.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            principal.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Disabling itself first makes the dispatcher skip this callback, so the default handling
        // (finishing the activity) runs instead of looping back here; it is re-enabled for the
        // next press.
        setEnabled(false);
        principal.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
