package brivorio.miradio.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.ui.ActivityTransitions;
import brivorio.miradio.R;

/**
 * Política de privacidad: un texto con enlaces; al volver usa la transición de salida.
 */
public class ActivityPrivacidad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacidad);
        // Animación de cierre, como en las demás pantallas
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.backPrivacidad(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Below API 34 the exit animation is set here, right after super.finish(), so this close
        // uses it; from 34, onCreate sets it.
        if (Build.VERSION.SDK_INT < 34) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
