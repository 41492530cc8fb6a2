/*
 * Handles clicks on the station search screen's buttons: action 0 closes the screen with a scale
 * animation, and any other action opens an email app with a prefilled station request, logging the
 * request to analytics first.
 */
package app.alarm.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import brivorio.miradio.global.AppPreferences;

import analytics.AnalyticsTracker;
import config.AppConfig;
import brivorio.miradio.R;
import brivorio.miradio.activities.ActivityBuscador;

public final class BuscadorClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; only 0 is treated specially, so every other value sends the
     * email.
     */
    public final int action;
    public final ActivityBuscador activity;

    public BuscadorClickListener(ActivityBuscador activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ActivityBuscador buscador = activity;

        switch (action) {

            case 0:
                buscador.finish();
                // From API 34 the transition goes through ActivityTransitions, while older
                // versions call overridePendingTransition right after finish so the animation
                // applies to this closing.
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityTransitions.forwardBuscador(buscador);
                } else {
                    buscador.overridePendingTransition(R.anim.scale_exit_center_decelerate, R.anim.scale_enter_right_decelerate);
                }
                break;

            default:
                Bundle bundle = new Bundle();
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; if none
                // is installed startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getSupportSubject(buscador.getApplicationContext()));
                emailIntent.putExtra(Intent.EXTRA_TEXT, buscador.getResources().getString(R.string.Mensaje_Solicitar_Emisora));
                bundle.putString("Accion", "Solicitar Emisora");
                AnalyticsTracker.getInstance(buscador.getApplicationContext()).logEvent("Usuario", bundle);
                try {
                    buscador.startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    AppPreferences.showToast(0, buscador.getApplicationContext(), buscador.getResources().getString(R.string.Error_No_Compartir));
                }
                break;
        }
    }
}
