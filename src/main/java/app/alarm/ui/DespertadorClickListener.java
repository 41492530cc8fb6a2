/*
 * Handles clicks on the alarm station search screen: action 0 closes it with a scale animation,
 * and any other action asks an email app to send a prefilled station request, after logging a
 * "Solicitar Emisora" analytics event.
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
import brivorio.miradio.activities.ActivityBuscadorDespertador;

public final class DespertadorClickListener implements View.OnClickListener {

    /**
     * Only 0 closes the screen; any other value, whatever its number, takes the email branch.
     */
    public final int action;
    public final ActivityBuscadorDespertador activity;

    public DespertadorClickListener(ActivityBuscadorDespertador activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ActivityBuscadorDespertador despertador = activity;

        switch (action) {

            case 0:
                despertador.finish();
                // On API 34 and later the close animation is set through ActivityTransitions;
                // before that overridePendingTransition must follow finish to replace the default
                // exit animation.
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityTransitions.forwardBuscadorDespertador(despertador);
                } else {
                    despertador.overridePendingTransition(R.anim.scale_exit_center_decelerate, R.anim.scale_enter_right_decelerate);
                }
                break;

            default:
                Bundle bundle = new Bundle();
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getSupportSubject(despertador.getApplicationContext()));
                emailIntent.putExtra(Intent.EXTRA_TEXT, despertador.getResources().getString(R.string.Mensaje_Solicitar_Emisora));
                bundle.putString("Accion", "Solicitar Emisora");
                // The event is logged before launching, so it is recorded even when no email app
                // exists and the toast below is shown.
                AnalyticsTracker.getInstance(despertador.getApplicationContext()).logEvent("Usuario", bundle);
                try {
                    // ActivityNotFoundException means no app handles the mailto: intent; the error
                    // string is shown as a toast rather than crashing the click.
                    despertador.startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    AppPreferences.showToast(0, despertador.getApplicationContext(), despertador.getResources().getString(R.string.Error_No_Compartir));
                }
                break;
        }
    }
}
