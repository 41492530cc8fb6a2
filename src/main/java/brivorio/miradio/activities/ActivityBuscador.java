/*
 * Lets the user pick a station from a searchable list and then leaves the screen. onCreate finds
 * the views, colors the list backgrounds, attaches the back, search and action listeners, and
 * binds a StationAdapter over FavoritesManager's flatList with a DataObserver registered on it;
 * onDestroy removes that observer. A station chosen in the adapter comes back through
 * onStationSelected, which logs it, finishes the activity, asks the inherited player to play it
 * when there is one, and broadcasts its id inside this app's package.
 */
package brivorio.miradio.activities;

import app.widget.DataObserver;
import app.widget.ActionTask;

import config.AppConfig;

import app.alarm.ui.ActivityTransitions;
import app.alarm.ui.BuscadorClickListener;
import app.alarm.ui.ScreenBackCallback;
import app.alarm.ui.ThemedActivity;

import app.radio.ui.StationAdapter;
import adapters.StationSelectListener;

import analytics.AnalyticsTracker;

import listeners.SearchQueryListener;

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

import brivorio.miradio.global.ThemeColors;

import brivorio.miradio.R;
import brivorio.miradio.wrappers.WrapperLinearLayoutManager;

import model.Station;
import model.StationList;
import app.radio.FavoritesManager;

public class ActivityBuscador extends ThemedActivity implements StationSelectListener {
    /**
     * Set to 0 in the static block.
     */
    public static final int DEFAULT_FLAGS;

    // VARIABLES
    public LinearLayout containerLayout;
    public StationAdapter stationAdapter;
    /**
     * Created as an ActionTask, registered on stationAdapter in onCreate and unregistered in
     * onDestroy; the two calls must stay paired.
     */
    public DataObserver dataObserver;

    // VISTA
    public Toolbar toolbar;
    public ImageView backButton;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public Button actionButton;

    // CALLBACK
    public final ScreenBackCallback callbackObserva = new ScreenBackCallback(this, 1);

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Relies on onCreate having set both stationAdapter and dataObserver; the observer is
        // removed after super.onDestroy.
        stationAdapter.unregisterDataObserver(dataObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador);

        // SET CALLBACK
        getOnBackPressedDispatcher().addCallback(this, callbackObserva);

        //ANIMACION DE CIERRE ACTIVITY CORRESPONDIENTE A CADA VERSION DE ANDROID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From Android 14 the exit transition is set here through ActivityTransitions;
            // onStationSelected uses overridePendingTransition on older versions.
            ActivityTransitions.backBuscador(this);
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
        int backgroundColorACTIVITY = ThemeColors.windowBackgroundColor(getApplicationContext());
        recyclerView.setBackground(new ColorDrawable(backgroundColorACTIVITY));

        // Obtener el color de fondo del tema actual
        LinearLayout emisorasLayout = findViewById(R.id.idSeleccionEmisoras);
        Context context = getApplicationContext();
        int backgroundColor = ThemeColors.windowBackgroundColor(context);
        emisorasLayout.setBackground(new ColorDrawable(backgroundColor)); //SETEAR COLOR EN EL FONDO

        //CONFIGURAR TOOLBAR COMO LA PRINCIPAL DEL ACTIVITY
        setSupportActionBar(toolbar);

        // EVENTO AL RETROCEDER ACTIVITY BUSCADOR
        backButton.setOnClickListener(new BuscadorClickListener(this, 0));

        // EVENTO AL PONER TEXTO A BUSCAR EN BUSCADOR
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 23));

        // EVENTO BOTON ACCION EN BUSCADOR
        actionButton.setOnClickListener(new BuscadorClickListener(this, 1));

        // ** RECYCLERVIEW DE EMISORAS **
        dataObserver = new ActionTask(this, 2);
        // The adapter is built over FavoritesManager's flatList itself, not over a copy made here.
        StationList list = FavoritesManager.getInstance().flatList;
        stationAdapter = new StationAdapter(list, this);
        stationAdapter.registerDataObserver(dataObserver);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(1));
        recyclerView.setAdapter(stationAdapter);

        // Focus goes to the search field once the list is bound.
        searchView.requestFocus();
    }


    @Override
    public void onStationSelected(Station station) {
        // The event text is "Buscar " plus the station name, so a station named Radio Uno logs
        // Buscar Radio Uno.
        Bundle bundle = new Bundle();
        String choice = "Buscar " + station.name;
        bundle.putString("Accion", choice);
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", bundle);

        // finish only schedules the close, so the steps below still run. Playback is skipped when
        // player is null, but the broadcast is sent either way.
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.forwardBuscador(this);
        } else {
            overridePendingTransition(R.anim.entrada_derecha_hasta_izquierda, R.anim.salida_izquierda_hasta_derecha);
        }
        if (player != null) {
            player.playStation(station);
        }

        //ENVIO DE BROADCAST CON LA EMISORA SELECCIONADA
        Intent intent = new Intent("Activity.Seleccionar.Emisora");
        // setPackage limits delivery to receivers in this app; the extras carry the station id and
        // the build flavor.
        intent.putExtra("Extra", station.id);
        intent.putExtra("App_Flavor", AppConfig.getFlavor());
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
