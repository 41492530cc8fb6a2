/*
 * Lets the user pick the alarm's station from the same layout as the station search, then saves it
 * and closes. The list shows a copy of every favorite first, each relabeled with a favorites
 * category, followed by FavoritesManager's flatList, so a favorite can appear twice.
 * onStationSelected stores a cleaned copy of the chosen station in SettingsManager and as JSON in
 * preferences, broadcasts that a choice was made, and applies the exit transition. onDestroy
 * unregisters the DataObserver registered in onCreate.
 */
package brivorio.miradio.activities;

import app.widget.DataObserver;
import app.widget.ActionTask;

import config.AppConfig;

import com.google.gson.Gson;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.DespertadorClickListener;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.ThemedActivity;

import app.radio.ui.StationAdapter;
import adapters.StationSelectListener;

import callbacks.QueryTextListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import brivorio.miradio.global.AppPreferences;
import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;
import brivorio.miradio.wrappers.WrapperLinearLayoutManager;

import settings.SettingsManager;

import model.Station;
import model.StationList;
import app.radio.FavoritesManager;

public class ActivityBuscadorDespertador extends ThemedActivity implements StationSelectListener {
    public static final int DEFAULT_FLAGS;

    // VARIABLES
    public LinearLayout containerLayout;
    public StationAdapter stationAdapter;
    public DataObserver dataObserver;

    // VISTA
    public Toolbar toolbar;
    public ImageView backButton;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public Button actionButton;

    // CALLBACK
    public final ScreenBackCallback callbackObserva = new ScreenBackCallback(this, 2);

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, which must have run for both fields to be set.
        stationAdapter.unregisterDataObserver(dataObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the search screen's layout, so all view ids below are the same as on that screen.
        setContentView(R.layout.activity_buscador);

        // SET CALLBACK
        getOnBackPressedDispatcher().addCallback(this, callbackObserva);

        //ANIMACION DE CIERRE ACTIVITY CORRESPONDIENTE A CADA VERSION DE ANDROID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From Android 14 the exit transition comes from ActivityTransitions here; older
            // versions use overridePendingTransition after a selection.
            ActivityTransitions.backBuscadorDespertador(this);
        }

        // CONFIGURACIÓN DE LA TOOLBAR BUSCADOR
        // SELECT
        toolbar = findViewById(R.id.toolbar_comun);
        backButton = findViewById(R.id.back_button);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.recycler_view);
        containerLayout = findViewById(R.id.ContainerLayout);
        actionButton = findViewById(R.id.action_button);

        // Obtener el color de fondo del tema actual
        int backgroundColor = ThemeColors.windowBackgroundColor(getApplicationContext());
        recyclerView.setBackground(new ColorDrawable(backgroundColor));

        // Obtener el color de fondo del tema actual
        LinearLayout emisorasLayout = findViewById(R.id.idSeleccionEmisoras);
        Context context = getApplicationContext();
        int backgroundCOLOR = ThemeColors.windowBackgroundColor(context);
        emisorasLayout.setBackground(new ColorDrawable(backgroundCOLOR)); //SETEAR COLOR EN EL FONDO

        //CONFIGURAR TOOLBAR COMO LA PRINCIPAL DEL ACTIVITY
        setSupportActionBar(toolbar);

        // EVENTO AL RETROCEDER ACTIVITY BUSCADOR
        backButton.setOnClickListener(new DespertadorClickListener(this, 0));

        // EVENTO AL PONER TEXTO A BUSCAR EN BUSCADOR
        searchView.setOnQueryTextListener(new QueryTextListener(this, 24));

        // EVENTO BOTON ACCION EN BUSCADOR
        actionButton.setOnClickListener(new DespertadorClickListener(this, 1));

        // ** RECYCLERVIEW DE EMISORAS **
        dataObserver = new ActionTask(this, 3);
        FavoritesManager favoritesManager = FavoritesManager.getInstance();
        // Built fresh so the favorites can be put first without changing FavoritesManager's lists;
        // with 2 favorites and 10 stations in flatList, the adapter gets 12 rows.
        StationList list = new StationList();
        for (Station station : favoritesManager.favoritas) {
            // The category label is the favoritas string run through normalizeText with the listed
            // characters; when that returns null, the favorite keeps its own category.
            String favoritasText = context.getResources().getString(R.string.favoritas);
            String normalizedText = AppConfig.normalizeText(favoritasText, '.', ',', ' ', '/', '¿', '¡', '-', '(');
            // A new Station with its fields copied one by one, so changing the category leaves the
            // entry in favoritas untouched; any field added to Station must also be copied here.
            Station add = new Station();
            add.id = station.id;
            add.name = station.name;
            add.encodedStreamUrl = station.encodedStreamUrl;
            add.logoUrl = station.logoUrl;
            add.country = station.country;
            add.city = station.city;
            add.genre = station.genre;
            add.category = (normalizedText != null ? normalizedText : station.category);
            add.favorite = station.favorite;
            add.selected = station.selected;
            add.playing = station.playing;
            add.description = station.description;
            list.add(add); //AGREGAR MENÚ "FAVORITOS" DENTRO DEL DESPERTADOR
        }
        // The flat list is appended after the favorites, so favorites show first and again further
        // down under their own category.
        list.addAll(favoritesManager.flatList);
        stationAdapter = new StationAdapter(list, this);
        stationAdapter.registerDataObserver(dataObserver);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(1));
        recyclerView.setAdapter(stationAdapter);

        searchView.requestFocus();
    }

    @Override
    public void onStationSelected(Station station) {
        // finish only schedules the close, so the saving, broadcasting and transition below still
        // run.
        finish();
        SettingsManager settings = SettingsManager.getInstance();

        //GUARDAR EN PREFERENCIA
        Context context = getApplicationContext();
        // A copy is changed, so the list's own Station keeps its marks. The saved JSON always has
        // playing and selected set to false.
        station = new Gson().fromJson(new Gson().toJson(station), Station.class);
        // Only the fields Gson serializes survive the round trip into this copy.
        station.playing = false;
        station.selected = false;
        // The in-memory setting and the stored preference get the same cleaned copy; apply writes
        // the preference asynchronously.
        settings.alarmStation = station;
        AppPreferences.get(context).edit().putString("pref_emisoraAlarma", new Gson().toJson(station)).apply();

        //ENVIAR BROADCAST LA EMISORA ELEGIDA PARA EL DESPERTADOR
        Intent intent = new Intent("Activity.Despertador.Emisora.Seleccionada")
                .setPackage(this.getPackageName())
                .putExtra("App_Flavor", AppConfig.getFlavor());
        // The broadcast carries only the flavor, not the station; the chosen station is held in
        // pref_emisoraAlarma and settings.alarmStation, both set just above.
        sendBroadcast(intent);

        // Chosen by Android version, as in the other exit paths, and run after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.forwardBuscadorDespertador(this);
        } else {
            overridePendingTransition(R.anim.entrada_derecha_hasta_izquierda, R.anim.salida_izquierda_hasta_derecha);
        }
    }
}
