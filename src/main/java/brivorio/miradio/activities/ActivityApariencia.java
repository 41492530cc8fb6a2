/*
 * Shows a screen of theme swatches, marks the one matching the saved theme id, and gives each
 * swatch a ThemeClickListener built with this activity and an integer. All setup happens in
 * onCreate in this order: views are found, swatch images and background colors are set from
 * ThemeColors, listeners are attached, and then the selected swatch's image is replaced, so it
 * overrides the plain image set earlier. Leaving the screen goes through either the registered
 * back callback or the toolbar's home item, and each chooses a transition by Android version.
 * logThemeAnalytics reads the same SettingsManager values to report the current theme.
 */
package brivorio.miradio.activities;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.ThemeClickListener;
import app.alarm.ui.ThemedActivity;

import analytics.AnalyticsTracker;

import settings.SettingsManager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import brivorio.miradio.global.ThemeColors;

import java.util.Locale;

import brivorio.miradio.R;

public class ActivityApariencia extends ThemedActivity {
    /**
     * Assigned 0 in the static block below; like defaultFlags, it stays 0.
     */
    public static final int DEFAULT_FLAGS;
    public static final int defaultFlags = 0;
    /**
     * Swatch views, filled by findViewById in onCreate. The number in each name matches the theme
     * id that marks it as selected in the switch, not the integer given to its listener.
     */
    public ImageView themeOptionDefault;
    public ImageView themeOption1;
    public ImageView themeOption2;
    public ImageView themeOption3;
    public ImageView themeOption4;
    public ImageView themeOption5;
    public ImageView themeOption6;
    public ImageView themeOption7;
    public ImageView themeOption8;
    public ImageView themeOption9;
    public ImageView themeOption10;
    public ImageView themeOption11;
    public ImageView themeOption12;
    public ImageView themeOption13;
    public ImageView themeOption14;
    public ImageView themeOption15;
    public ImageView themeOption16;
    public ImageView themeOption17;
    public ImageView themeOption18;
    public ImageView themeOption19;
    public ImageView themeOption20;
    public ImageView themeOptionAuto;

    /**
     * Back-press handler; onCreate registers it with this activity as lifecycle owner, so the
     * dispatcher drops it when the activity is destroyed.
     */
    public final ScreenBackCallback callbackObserva = new ScreenBackCallback(this, 0);

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apariencia);

        // SET CALLBACK
        getOnBackPressedDispatcher().addCallback(this, callbackObserva);

        //ANIMACION DE CIERRE ACTIVITY CORRESPONDIENTE A CADA VERSION DE ANDROID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From Android 14 the transition is set up here at creation through
            // ActivityTransitions; older versions instead call overridePendingTransition when the
            // home item is pressed.
            ActivityTransitions.backApariencia(this);
        }

        //ACTIVAR EL USO DE LA TOOLBAR PROPIA
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // CONFIGURACIÓN DE LA TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar_comun);
        // After this call getSupportActionBar returns the bar backed by this toolbar, so the up
        // arrow enabled next belongs to it and its press reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Botón ATRAS Actionbar.(true)

        // TEMAS
        themeOptionDefault = findViewById(R.id.theme_option_default);
        themeOptionAuto = findViewById(R.id.theme_option_auto);
        themeOption1 = findViewById(R.id.theme_option_1);
        themeOption2 = findViewById(R.id.theme_option_2);
        themeOption3 = findViewById(R.id.theme_option_3);
        themeOption4 = findViewById(R.id.theme_option_4);
        themeOption5 = findViewById(R.id.theme_option_5);
        themeOption6 = findViewById(R.id.theme_option_6);
        themeOption7 = findViewById(R.id.theme_option_7);
        themeOption8 = findViewById(R.id.theme_option_8);
        themeOption9 = findViewById(R.id.theme_option_9);
        themeOption10 = findViewById(R.id.theme_option_10);
        themeOption11 = findViewById(R.id.theme_option_11);
        themeOption12 = findViewById(R.id.theme_option_12);
        themeOption13 = findViewById(R.id.theme_option_13);
        themeOption14 = findViewById(R.id.theme_option_14);
        themeOption15 = findViewById(R.id.theme_option_15);
        themeOption16 = findViewById(R.id.theme_option_16);
        themeOption17 = findViewById(R.id.theme_option_17);
        themeOption18 = findViewById(R.id.theme_option_18);
        themeOption19 = findViewById(R.id.theme_option_19);
        themeOption20 = findViewById(R.id.theme_option_20);

        //PREPARAR COLORES DINÁMICOS DEL ACTIVITY
        Context context = getApplicationContext();
        // Computed once here; swatches 17 to 20 are the only ones given separate light and dark
        // base images.
        boolean special = ThemeColors.isDarkBackground(context);
        if (special) {
            themeOption17.setImageResource(R.drawable.darktheme17);
            themeOption18.setImageResource(R.drawable.darktheme18);
            themeOption19.setImageResource(R.drawable.darktheme19);
            themeOption20.setImageResource(R.drawable.darktheme20);
        } else {
            themeOption17.setImageResource(R.drawable.theme17);
            themeOption18.setImageResource(R.drawable.theme18);
            themeOption19.setImageResource(R.drawable.theme19);
            themeOption20.setImageResource(R.drawable.theme20);
        }

        // Referencias a los elementos que queremos cambiar de color
        CoordinatorLayout rootLayout = findViewById(R.id.constraintLayout);
        CardView card1 = findViewById(R.id.card1);
        CardView card2 = findViewById(R.id.card2);

        // Establecer color de fondo para los elementos
        rootLayout.setBackground(new ColorDrawable(ThemeColors.windowBackgroundColor(context)));
        card1.setCardBackgroundColor(ThemeColors.surfaceColor(context));
        card2.setCardBackgroundColor(ThemeColors.surfaceColor(context));

        // Asignando los controladores de las opciones de tema
        themeOptionAuto.setOnClickListener(new ThemeClickListener(this, 15));
        themeOptionDefault.setOnClickListener(new ThemeClickListener(this, 4));
        themeOption1.setOnClickListener(new ThemeClickListener(this, 7));
        themeOption2.setOnClickListener(new ThemeClickListener(this, 8));
        themeOption3.setOnClickListener(new ThemeClickListener(this, 9));
        themeOption4.setOnClickListener(new ThemeClickListener(this, 10));
        themeOption5.setOnClickListener(new ThemeClickListener(this, 11));
        themeOption6.setOnClickListener(new ThemeClickListener(this, 12));
        themeOption7.setOnClickListener(new ThemeClickListener(this, 13));
        themeOption8.setOnClickListener(new ThemeClickListener(this, 14));
        themeOption9.setOnClickListener(new ThemeClickListener(this, 16));
        themeOption10.setOnClickListener(new ThemeClickListener(this, 17));
        themeOption11.setOnClickListener(new ThemeClickListener(this, 18));
        themeOption12.setOnClickListener(new ThemeClickListener(this, 19));
        themeOption13.setOnClickListener(new ThemeClickListener(this, 20));
        themeOption14.setOnClickListener(new ThemeClickListener(this, 21));
        themeOption15.setOnClickListener(new ThemeClickListener(this, 0));
        themeOption16.setOnClickListener(new ThemeClickListener(this, 1));
        themeOption17.setOnClickListener(new ThemeClickListener(this, 2));
        themeOption18.setOnClickListener(new ThemeClickListener(this, 3));
        themeOption19.setOnClickListener(new ThemeClickListener(this, 5));
        themeOption20.setOnClickListener(new ThemeClickListener(this, 6));

        // Marcar la opción de tema seleccionada
        switch (SettingsManager.getInstance().getThemeId(getApplicationContext())) {
            case 1:
                themeOption1.setImageResource(R.drawable.theme1s);
                break;
            case 2:
                themeOption2.setImageResource(R.drawable.theme2s);
                break;
            case 3:
                themeOption3.setImageResource(R.drawable.theme3s);
                break;
            case 4:
                themeOption4.setImageResource(R.drawable.theme4s);
                break;
            case 5:
                themeOption5.setImageResource(R.drawable.theme5s);
                break;
            case 6:
                themeOption6.setImageResource(R.drawable.theme6s);
                break;
            case 7:
                themeOption7.setImageResource(R.drawable.theme7s);
                break;
            case 8:
                themeOption8.setImageResource(R.drawable.theme8s);
                break;
            case 9:
                themeOption9.setImageResource(R.drawable.theme9s);
                break;
            case 10:
                themeOption10.setImageResource(R.drawable.theme10s);
                break;
            case 11:
                themeOption11.setImageResource(R.drawable.theme11s);
                break;
            case 12:
                themeOption12.setImageResource(R.drawable.theme12s);
                break;
            case 13:
                themeOption13.setImageResource(R.drawable.theme13s);
                break;
            case 14:
                themeOption14.setImageResource(R.drawable.theme14s);
                break;
            case 15:
                themeOption15.setImageResource(R.drawable.theme15s);
                break;
            case 16:
                themeOption16.setImageResource(R.drawable.theme16s);
                break;
            case 17:
                // For ids 17 to 20 the selected image also depends on the background: a dark one
                // uses theme17s, a light one theme17s2, and the same pattern holds for 18, 19 and
                // 20.
                if (ThemeColors.isDarkBackground(getApplicationContext()))
                    themeOption17.setImageResource(R.drawable.theme17s);
                else
                    themeOption17.setImageResource(R.drawable.theme17s2);
                break;
            case 18:
                if (ThemeColors.isDarkBackground(getApplicationContext()))
                    themeOption18.setImageResource(R.drawable.theme18s);
                else
                    themeOption18.setImageResource(R.drawable.theme18s2);
                break;
            case 19:
                if (ThemeColors.isDarkBackground(getApplicationContext()))
                    themeOption19.setImageResource(R.drawable.theme19s);
                else
                    themeOption19.setImageResource(R.drawable.theme19s2);
                break;
            case 20:
                if (ThemeColors.isDarkBackground(getApplicationContext()))
                    themeOption20.setImageResource(R.drawable.theme20s);
                else
                    themeOption20.setImageResource(R.drawable.theme20s2);
                break;
        }

        // This check runs whatever the saved theme is: a dark background changes the auto swatch's
        // icon, a light one changes the default swatch's icon, and the other swatch keeps its
        // layout image.
        if (ThemeColors.isDarkBackground(getApplicationContext())) {
            themeOptionAuto.setImageResource(R.drawable.ic_action_modo_auto);
        } else {
            themeOptionDefault.setImageResource(R.drawable.ic_action_modo_hooray);
        }

        // REGISTRAR EVENTOS DE ANALYTICS DE USUARIO
        Bundle bundle = new Bundle();
        // Logged on every creation, including recreation after a configuration change.
        bundle.putString("Accion", "Ver Apariencia");
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; it finishes and returns true so the event is
        // consumed, and any other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                finish();
                // The transition call comes after finish, the same order as in the older branch.
                ActivityTransitions.forwardApariencia(this);
                return true;
            } else {
                //Botón retorno a Main Activity
                finish();
                // Before Android 14 the exit animation is given by these two anim resources right
                // after finish.
                overridePendingTransition(R.anim.entrada_derecha_hasta_izquierda, R.anim.salida_izquierda_hasta_derecha);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // METODO PARA EL ANALYTICS DEL TEMA ACTUAL
    public void logThemeAnalytics() {
        // Builds the Accion value from the zero-padded theme id plus a suffix in dark mode: id 7
        // with MODE_NIGHT_YES gives TEMA_07_OSCURO, and id 12 in any other mode gives TEMA_12. Ids
        // of 100 or more keep all their digits.
        Bundle bundle = new Bundle();
        int isNightMode = SettingsManager.getInstance().getDarkMode(getApplicationContext());
        int themeId = SettingsManager.getInstance().getThemeId(getApplicationContext());
        // Locale.US keeps the padded digits ASCII whatever the device locale is.
        String accion = "TEMA_" + String.format(Locale.US, "%02d", themeId) + (isNightMode == AppCompatDelegate.MODE_NIGHT_YES ? "_OSCURO" : "");
        bundle.putString("Accion", accion.trim()); //ELIMINAR ESPACIOS AL FINAL DE Accion
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", bundle);
    }
}
