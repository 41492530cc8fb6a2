/*
 * Builds and runs the main screen of the radio player. onCreate installs the splash screen, starts
 * the consent and ad setup, and connects a billing client. It also updates the launch counters
 * that drive the rating prompt, sends the user's settings to analytics, and binds, colours and
 * wires the views. It registers ten broadcast receivers and finally loads stations, blocks the
 * screen with a dialog, or builds the tabs. onResume, onPause and onDestroy refresh purchases,
 * toggle ads, start and stop a one-second timer task, and undo registrations. The fields
 * playerReady, restorePending, savedPageIndex, savedPageState and lastPlayerState link setupTabs,
 * restorePage, scrollToStation and showAdContainer: setupTabs clears playerReady, and the other
 * three do nothing until it is true again.
 */
package brivorio.miradio.activities;

import app.radio.ui.RadioListAdapter;
import app.radio.ui.RadioPagerAdapter;

import adclient.AdClientRegistry;

import ads.AdManager;

import app.alarm.AlarmHelper;

import analytics.AnalyticsTracker;

import banner.BannerBase;
import banner.BannerSize;
import banner.BannerView;

import billing.ExtendedBillingClient;
import billing.PlayBillingClient;

import checks.NullChecks;


import config.AppConfig;

import dialogs.AlertDialogBuilder;

import dialogutils.DialogText;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import drawer.DrawerToggle;
import drawer.ToggleDelegate;


import listeners.PurchaseListener;

import managers.BannerListener;
import managers.PurchaseConnectionListener;
import managers.PurchaseManager;

import app.menu.DrawerMenuListener;

import model.ListEntry;
import model.Station;
import model.StationGroup;
import model.StationList;

import monitor.UsageMonitor;


import pager.PageCallback;

import params.PendingPurchaseOptions;

import app.radio.FavoritesManager;
import app.radio.RadioUpdateTask;

import settings.SettingsManager;

import splash.SplashScreenImpl31;

import support.AdapterObserver;
import support.SplashScreenImpl;

import sync.StationSync;

import tabs.TabMediator;
import tabs.TabPageCallback;
import tabs.TabSelectListener;

import tasks.ConsentTask;

import androidx.core.content.ContextCompat;

import ui.BackPressCallback;
import app.alarm.ui.DelayedRunnable;
import app.alarm.ui.PreDrawWaiter;
import app.alarm.ui.PrincipalActionCallback;
import app.alarm.ui.PrincipalBroadcastReceiver;
import app.alarm.ui.PrincipalClickListener;
import app.alarm.ui.PrincipalLayoutListener;
import app.alarm.ui.PrincipalStateHandler;
import app.alarm.ui.PrincipalTimerTask;
import app.alarm.ui.ThemedActivity;


import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.view.GravityCompat;
import drawer.DrawerLayout;
import androidx.emoji2.text.f_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.google.android.gms.internal.ads.Ys;
import app.consent.ConsentManager;
import brivorio.miradio.global.AppPreferences;
import brivorio.miradio.global.ThemeColors;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import brivorio.miradio.R;
import brivorio.miradio.controles.TextoMarquesina;
import brivorio.miradio.global.SesionApp;
import brivorio.miradio.wrappers.WrapperGridLayoutManager;
import brivorio.miradio.wrappers.WrapperLinearLayoutManager;

/**
 * The player field used throughout is not declared here, so it comes from ThemedActivity, as does
 * the onServiceConnected callback that is overridden below.
 */
public class ActivityPrincipal extends ThemedActivity {

    public static final int DEFAULT_FLAG = 0;

    public TextoMarquesina marqueeText;
    public LinearLayout favoritesTab;
    public LinearLayout favoritesButton;
    public LinearLayout searchButton;
    public LinearLayout alarmButton;
    public LinearLayout timerButton;
    public LinearLayout rateButton;
    public LinearLayout feedbackButton;
    public LinearLayout shareButton;
    public LinearLayout recordButton;
    public LinearLayout equalizerButton;
    public LinearLayout premiumButton;
    public LinearLayout adsButton;
    public LinearLayout homeButton;
    public LinearLayout adBannerLayout;
    public ProgressBar loadingBar;
    public TextView statusText;
    public ViewPager2 viewPager;
    public RadioPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * Reset to 0 in onCreate each time the activity is created.
     */
    public int lastTabPosition = 0;
    public PageCallback pageChangeCallback;
    public DrawerLayout drawerLayout;
    public RelativeLayout adContainer;
    public boolean consentShown = false;
    public boolean setupDone = false;
    public TextView trackTitleView;
    public ImageView playButton;
    public ImageView backgroundButton;
    public ImageView equalizerIcon;
    public ImageView leftAdIcon;
    public ImageView statusIcon;
    public ImageView autoPlayIcon;
    public ImageView listIcon;
    public ImageView lockIcon;
    public ImageView gridIcon;
    public ImageView volumeIcon;
    public ImageView adBlockIcon;
    public ImageView ratingIcon;
    public ImageView nextIcon;
    public ImageView previousIcon;
    public ImageView favoriteIcon;
    public ImageView alarmIcon;
    public ImageView searchIcon;
    public ImageView recordIcon;
    public ImageView shareIcon;
    public ImageView infoIcon;
    public ImageView themeIcon;
    /**
     * dismissDialogs closes these seven builders whenever they are showing. onResume stores the
     * rating prompt in premiumDialog, showTrackInfo fills trackInfoDialog, and showSettingsDialog
     * fills settingsDialog.
     */
    public AlertDialogBuilder confirmDialog;
    public AlertDialogBuilder trackInfoDialog;
    public AlertDialogBuilder rateDialog;
    public AlertDialogBuilder adDialog;
    public AlertDialogBuilder premiumDialog;
    public AlertDialogBuilder settingsDialog;
    public AlertDialogBuilder storeDialog;
    /**
     * Snapshot of player.playbackState taken by restorePage, or "Reproductor.Estado.Inicial" when
     * there is no player. showAdContainer compares it with the live state before restoring the
     * page.
     */
    public String lastPlayerState;
    /**
     * Gate for restorePage and scrollToStation, which do nothing while it is false. setupTabs sets
     * it to false at the start of every rebuild.
     */
    public boolean playerReady;
    /**
     * Set by setupTabs when the pager already had an adapter. restorePage consumes it once and
     * then jumps to savedPageIndex instead of choosing a page from the player state.
     */
    public boolean restorePending;
    /**
     * Set in onCreate once the launch count reaches 15. It makes onResume show the rating dialog
     * and stops showSettingsDialog from showing its dialog.
     */
    public boolean showRatingPrompt;
    /**
     * Pager index saved by setupTabs before the adapter is replaced, used by restorePage when
     * restorePending is true.
     */
    public int savedPageIndex;
    /**
     * Two slots written by restorePage: index 0 holds the current pager page and index 1 holds the
     * first visible position of that page's list. showAdContainer only re-runs restorePage if both
     * still match.
     */
    public final int[] savedPageState = new int[2];
    /**
     * Added to the back-press dispatcher in onCreate; the 6 is passed through unchanged.
     */
    public final BackPressCallback navigationListener = new BackPressCallback(this, 6);
    /**
     * Created in onResume only for non-premium users and cancelled and nulled in onPause and
     * onDestroy. Nulling it is what lets the next onResume build a new one.
     */
    public Timer refreshTimer;
    /**
     * Only cancelled and nulled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Each of the ten receivers gets a distinct second argument from 0 to 9. onCreate pairs each
     * one with an action string and onDestroy unregisters every one, so a receiver added here
     * needs entries in both places.
     */
    public final PrincipalBroadcastReceiver logoArtReceiver = new PrincipalBroadcastReceiver(this, 7);
    public final PrincipalBroadcastReceiver stationsUpdatedReceiver = new PrincipalBroadcastReceiver(this, 8);
    public final PrincipalBroadcastReceiver favoriteReceiver = new PrincipalBroadcastReceiver(this, 9);
    public final PrincipalBroadcastReceiver playerChangeReceiver = new PrincipalBroadcastReceiver(this, 0);
    public final PrincipalBroadcastReceiver hideAlarmIconReceiver = new PrincipalBroadcastReceiver(this, 1);
    public final PrincipalBroadcastReceiver interstitialReceiver = new PrincipalBroadcastReceiver(this, 2);
    public final PrincipalBroadcastReceiver consentMenuReceiver = new PrincipalBroadcastReceiver(this, 3);
    public final PrincipalBroadcastReceiver playStationReceiver = new PrincipalBroadcastReceiver(this, 4);
    public final PrincipalBroadcastReceiver stationSelectReceiver = new PrincipalBroadcastReceiver(this, 5);
    public final PrincipalBroadcastReceiver subscriptionReceiver = new PrincipalBroadcastReceiver(this, 6);

    // Overrides -------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Instala la pantalla de inicio
        int sdk = Build.VERSION.SDK_INT;
        // API 31 and above get SplashScreenImpl31; older devices get SplashScreenImpl with the
        // argument 11. Both are installed before super.onCreate and setContentView.
        if (sdk >= 31) {
            new SplashScreenImpl31(this).install();
        } else {
            new SplashScreenImpl(this, 11).install();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        // Instancia la publicidad
        var adManager = AdManager.getInstance();
        // A new handler tied to this activity, handed to the consent task below.
        var stateHandler = new PrincipalStateHandler(this);

        // Si aún no se ha comprobado el consentimiento...
        if (adManager.consentChecked == null) {
            // consentChecked is a three-state Boolean on the AdManager singleton, and null means
            // no check has started in this process. Setting it to FALSE before starting the thread
            // makes any later onCreate, such as after a rotation, take the else branch instead of
            // starting a second consent thread.
            adManager.consentChecked = Boolean.FALSE;

            // Solicita el consentimiento en segundo plano
            new Thread(new ConsentTask(adManager, this, stateHandler, 3)).start();
        } else {
            // Consent was already handled earlier in the process, so ads are initialised and the
            // banner is loaded at once.
            AdManager.getInstance().initialize(this);
            loadAdBanner();
        }

        // Only non-premium users on API 31 and above get the pre-draw listener on the root content
        // view. They also get a DelayedRunnable posted to the main looper 2000 ms later; both are
        // given this activity.
        if (!SettingsManager.getInstance().isPremium(this) && sdk > 30) {
            // Retiene el dibujado de la vista mientras se decide el consentimiento
            var content = findViewById(android.R.id.content);
            content.getViewTreeObserver().addOnPreDrawListener(new PreDrawWaiter(this, content));

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DelayedRunnable(this, 0), 2000L);
        }

        // Prepara el cliente de compras de Google
        PurchaseManager purchaseProcess = PurchaseManager.getInstance();
        // The product id is read from a string resource looked up by its numeric id.
        purchaseProcess.productId = getResources().getString(2131886581);

        // Crea un cliente nuevo si no existe o si el anterior está cerrado
        PlayBillingClient currentClient = (PlayBillingClient) purchaseProcess.billingClient;
        // The existing client is reused unless it is null or its connectionState is 3. The state
        // is read inside the client's lock so it is consistent with writes made under that same
        // lock.
        boolean createClient = currentClient == null;
        if (!createClient) {
            int state;
            synchronized (currentClient.lock) {
                state = currentClient.connectionState;
            }
            // Example: a state of 3 makes createClient true and a fresh client replaces the old
            // one, while any other state keeps the current client and skips the whole block.
            createClient = state == 3;
        }

        if (createClient) {
            // The f_2 instance receives the pending-purchase options in its a field and the
            // purchase listener in its b field. Both are then checked for null, and an
            // IllegalArgumentException ends creation if either is missing.
            f_2 billing = new f_2(this);
            billing.a = new PendingPurchaseOptions(14);
            billing.b = new PurchaseListener(purchaseProcess, this);

            if ((PurchaseListener) billing.b == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }

            if ((PendingPurchaseOptions) billing.a == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            PlayBillingClient billingClient;
            if ((PurchaseListener) billing.b != null) {
                PendingPurchaseOptions params = (PendingPurchaseOptions) billing.a;
                PurchaseListener listener = (PurchaseListener) billing.b;

                // The result of billing.a() decides whether an ExtendedBillingClient or a
                // PlayBillingClient is built from the same options, context and listener. Because
                // the extended client is assigned to a PlayBillingClient variable it is a
                // subclass, which keeps the casts to PlayBillingClient valid.
                if (billing.a()) {
                    billingClient = new ExtendedBillingClient(params, this, listener);
                } else {
                    billingClient = new PlayBillingClient(params, this, listener);
                }
            } else {
                PendingPurchaseOptions params = (PendingPurchaseOptions) billing.a;

                if (billing.a()) {
                    billingClient = new ExtendedBillingClient(params, this);
                } else {
                    billingClient = new PlayBillingClient(params, this);
                }
            }

            // Comienza la conexión con el servicio de compras
            purchaseProcess.billingClient = billingClient;
            // The client is stored in the PurchaseManager before startConnection, so the
            // connection listener, which receives that manager, can reach it. onDestroy later
            // closes this same client.
            billingClient.startConnection(new PurchaseConnectionListener(purchaseProcess, this));
        }

        // The consent flow runs on every creation with false as its second argument.
        ConsentManager.getInstance().runConsentFlow(this, false);

        // Añade la escucha del botón Back
        getOnBackPressedDispatcher().addCallback(navigationListener);

        // Obtiene el contador de accesos a la app
        SettingsManager settingsManager = SettingsManager.getInstance();
        Context context = getApplicationContext();
        // A launchCount of -1 means the value has not yet been read from preferences in this
        // process. It is loaded lazily once and then cached on the singleton; installDate and
        // noShowRateDate use the same sentinel.
        if (settingsManager.launchCount == -1L) {
            settingsManager.launchCount = AppPreferences.get(context).getLong("ContEjecuciones", 0L);
        }
        // The stored count plus this launch. For example, a stored 14 gives 15, which reaches the
        // rating threshold.
        long accesos = settingsManager.launchCount + 1L;

        // Obtiene el estado de "no mostrar más" en la valoración de la app
        if (settingsManager.noShowRate == null) {
            settingsManager.noShowRate = AppPreferences.get(context).getBoolean("NoMostrarMas", false);
        }

        // The count only moves once per process, because ratingHandled lives on the application
        // object. Below 15 the new count is saved. At 15 or more the prompt is flagged and the
        // count is not saved, so it stays at 14 and every later process launch reaches 15 again
        // until the user opts out.
        if (!settingsManager.noShowRate && !((SesionApp) getApplicationContext()).ratingHandled) {
            // A partir de 15 accesos muestra el diálogo de valoración
            if (accesos >= 15L) {
                // ratingHandled is not set here; onResume sets it when it actually shows the
                // dialog.
                showRatingPrompt = true;
            } else {
                ((SesionApp) getApplicationContext()).ratingHandled = true;

                // Guarda el contador incrementado
                settingsManager.launchCount = accesos;
                AppPreferences.get(context).edit().putLong("ContEjecuciones", accesos).apply();
            }
        }

        // Registered under this key; onDestroy unregisters with the identical string, so both must
        // change together.
        UsageMonitor.getInstance().register(getApplicationContext(), "Origen.Monitor.Activity");

        // The alarm is only refreshed when the exact-alarm permission is granted.
        if (AlarmHelper.hasExactAlarmPermission(getApplicationContext())) {
            AlarmHelper.refreshAlarm(getApplicationContext(), false);
        }

        // Envía las propiedades del usuario y su configuración a la consola Firebase
        Context applicationContext = getApplicationContext();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(applicationContext);

        // Solo una vez por sesión
        if (!tracker.configurationSent) {
            // Every setting is turned into a fixed label, "Grid"/"Lista" or "Si"/"No". The same
            // label is used both as a user property and in the matching configuration event below.
            String modo = settingsManager.isGridMode(applicationContext) ? "Grid" : "Lista";
            tracker.setUserProperty("ModoVista", modo);

            String iniciarEnFavoritos = settingsManager.isStartInFavorites(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("InicioFavoritos", iniciarEnFavoritos);

            String usarMetadata = settingsManager.isMetadataEnabled(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("Metadata", usarMetadata);

            String usarStopAuriculares = settingsManager.isStopOnHeadphones(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("StopAuriculares", usarStopAuriculares);

            String usarStopBluetooth = settingsManager.isStopOnBluetooth(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("StopBluetooth", usarStopBluetooth);

            String usarSoloWiFi = settingsManager.isWifiOnly(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("SoloWiFi", usarSoloWiFi);

            String guardarImagenes = settingsManager.isSaveImages(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("GuardarImagenes", guardarImagenes);

            String usarAudioFocus = settingsManager.isAudioFocusEnabled(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("UsarAudioFocus", usarAudioFocus);

            String esSuscrito = settingsManager.isPremium(applicationContext) ? "Si" : "No";
            tracker.setUserProperty("SuscripcionActiva", esSuscrito);

            // Lanza cada opción de la configuración del usuario como evento
            Bundle bundle = new Bundle();
            // A single Bundle is reused. clear() before each putString keeps exactly one
            // "Configuracion" entry in every logged event.
            bundle.putString("Configuracion", "ModoVista " + modo);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "IniciarEnFavoritos " + iniciarEnFavoritos);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "Metadata " + usarMetadata);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "StopDesconectarAuriculares " + usarStopAuriculares);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "StopDesconectarBluetooth " + usarStopBluetooth);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "SoloWiFi " + usarSoloWiFi);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "GuardarImagenes " + guardarImagenes);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "UsarAudioFocus " + usarAudioFocus);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            bundle.putString("Configuracion", "SuscripcionActiva " + esSuscrito);
            tracker.logEvent("Aplicacion", bundle);

            bundle.clear();
            int modoNocturno = settingsManager.getNightMode(getApplicationContext());
            int colorTema = settingsManager.getThemeColor(getApplicationContext());
            // Locale.US keeps the two digits in ASCII. Example: theme colour 3 with night mode on
            // gives "TEMA_03_OSCURO", while colour 12 with night mode off gives "TEMA_12".
            String tema = "TEMA_" + String.format(Locale.US, "%02d", colorTema)
                    + (modoNocturno == AppCompatDelegate.MODE_NIGHT_YES ? "_OSCURO" : "");
            bundle.putString("Configuracion", tema.trim());
            tracker.logEvent("Aplicacion", bundle);

            // Evita volver a enviar la misma información
            tracker.configurationSent = true;
        }

        // The default action bar is hidden before the toolbar from the layout is set as the
        // support action bar further down.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        viewPager = findViewById(R.id.pagerEmisoras);
        // Pages up to two positions away from the current one stay attached. With pages 0 to 2,
        // the ones used by selectPage, all of them stay built whichever one is shown.
        viewPager.setOffscreenPageLimit(2);

        statusText = findViewById(R.id.textoEstado);
        statusIcon = findViewById(R.id.iconoGeneral);
        homeButton = findViewById(R.id.botonInicio);
        listIcon = findViewById(R.id.iconoLista);
        favoritesButton = findViewById(R.id.botonFavoritos);
        searchButton = findViewById(R.id.botonBusqueda);
        gridIcon = findViewById(R.id.iconoCuadricula);
        alarmButton = findViewById(R.id.botonDespertador);
        ratingIcon = findViewById(R.id.iconoValoracion);
        timerButton = findViewById(R.id.botonTemporizador);
        nextIcon = findViewById(R.id.iconoSiguiente);
        favoritesTab = findViewById(R.id.botonFavoritosTab);
        previousIcon = findViewById(R.id.iconoAnterior);
        shareButton = findViewById(R.id.botonCompartir);
        volumeIcon = findViewById(R.id.iconoVolumen);
        equalizerButton = findViewById(R.id.botonEcualizador);
        alarmIcon = findViewById(R.id.iconoDespertador);
        recordButton = findViewById(R.id.botonGrabar);
        premiumButton = findViewById(R.id.botonVersionPro);
        // The premium entry in the menu is shown or hidden from the state of ConsentManager.getInstance().privacyOptionsRequired, read here
        // once at creation.
        premiumButton.setVisibility(ConsentManager.getInstance().privacyOptionsRequired ? View.VISIBLE : View.GONE);
        favoriteIcon = findViewById(R.id.iconoFavoritos);
        searchIcon = findViewById(R.id.iconoBusqueda);
        rateButton = findViewById(R.id.botonValoracion);
        feedbackButton = findViewById(R.id.botonSugerencia);
        recordIcon = findViewById(R.id.iconoGrabar);
        infoIcon = findViewById(R.id.iconoInformacion);
        adsButton = findViewById(R.id.botonPublicidad);
        adBannerLayout = findViewById(R.id.diseñoAnuncioPublicidad);
        shareIcon = findViewById(R.id.iconoCompartir);
        themeIcon = findViewById(R.id.iconoTema);
        drawerLayout = findViewById(R.id.dwLateral);
        tabLayout = findViewById(R.id.tabEmisoras);
        loadingBar = findViewById(R.id.barraCargando);
        equalizerIcon = findViewById(R.id.icoEcualizador);
        leftAdIcon = findViewById(R.id.icoAnunciosInferiorIzquierda);
        autoPlayIcon = findViewById(R.id.icoAutoplay);
        lockIcon = findViewById(R.id.icoOrientacion);
        adBlockIcon = findViewById(R.id.icoAdBlock);
        playButton = findViewById(R.id.botonPlayPause);
        backgroundButton = findViewById(R.id.botonFondo);
        trackTitleView = findViewById(R.id.tituloCancion);
        marqueeText = findViewById(R.id.marquesina);

        // The second argument of PrincipalClickListener is a distinct code for each view. The
        // numbers used across the file run from 0 to 23, so a new button needs an unused code.
        trackTitleView.setOnClickListener(new PrincipalClickListener(this, 21));
        marqueeText.setOnClickListener(new PrincipalClickListener(this, 22));

        // Carga la barra de herramientas
        setSupportActionBar(toolbar);

        // Prepara el adaptador de las páginas de emisoras
        pagerAdapter = new RadioPagerAdapter(getSupportFragmentManager(), getLifecycle());

        // pagerAdapter is created just above but only attached to the pager in setupTabs.
        lastTabPosition = 0;

        // Fixed mode spreads all tabs across the bar instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Pinta de blanco la barra de carga
        Drawable barWorkingDrawable = loadingBar.getIndeterminateDrawable();
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white, and SRC_IN recolours the
        // drawable's opaque pixels with it.
        ColorFilter workingLoadingBar = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(-1, BlendModeCompat.SRC_IN);
        barWorkingDrawable.setColorFilter(workingLoadingBar);

        // Hidden at start; updatePlayerUi shows it only while the player is in the loading state.
        loadingBar.setVisibility(View.GONE);

        // Activa el marquee
        marqueeText.setSelected(true);

        // Prepara el controlador del menú desplegable
        DrawerToggle mDrawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        // The toggle is added as a drawer listener. The steps below then set its arrow to 1.0 when
        // the start drawer is open and 0.0 otherwise, and choose the matching close or open
        // description.
        drawerLayout.addDrawerListener(mDrawerToggle);

        DrawerLayout drawerLayoutToggle = mDrawerToggle.drawerLayout;
        View view = drawerLayoutToggle.findDrawerWithGravity(GravityCompat.START);

        if (view != null && drawerLayoutToggle.isDrawerOpen(view)) {
            mDrawerToggle.setPosition(1.0F);
        } else {
            mDrawerToggle.setPosition(0.0F);
        }

        view = drawerLayoutToggle.findDrawerWithGravity(GravityCompat.START);

        int id;
        if (view != null && drawerLayoutToggle.isDrawerOpen(view)) {
            id = mDrawerToggle.closeDescription;
        } else {
            id = mDrawerToggle.openDescription;
        }

        // warnedNoIcon is set after the first warning, so this message is logged at most once per
        // toggle.
        boolean invalidate = mDrawerToggle.warnedNoIcon;
        ToggleDelegate delegate = mDrawerToggle.delegate;

        if (!invalidate && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon"
                    + " is not visible. You may need to call"
                    + " actionbar.setDisplayHomeAsUpEnabled(true);");
            mDrawerToggle.warnedNoIcon = true;
        }

        delegate.setActionBarUpIndicator(mDrawerToggle.arrowDrawable, id);

        // Instancia los widgets necesarios
        RelativeLayout headerLayout = findViewById(R.id.headerLayout);
        View topBar = findViewById(R.id.base1);
        View bottomBar = findViewById(R.id.base2);

        // Pinta de acuerdo al tema actual
        headerLayout.setBackground(new ColorDrawable(ThemeColors.surfaceColor(getApplicationContext())));

        // The bars' colours come from two colour resources chosen by the dark-background test.
        Context topBarContext = getApplicationContext();
        // Both bars use the same pair of colours chosen by ThemeColors.isDarkBackground, so they
        // always match each other.
        topBar.setBackground(new ColorDrawable(ThemeColors.isDarkBackground(topBarContext)
                ? ContextCompat.getColor(topBarContext, 2131099650) : ContextCompat.getColor(topBarContext, 2131099649)));

        Context bottomBarContext = getApplicationContext();
        bottomBar.setBackground(new ColorDrawable(ThemeColors.isDarkBackground(bottomBarContext)
                ? ContextCompat.getColor(bottomBarContext, 2131099650) : ContextCompat.getColor(bottomBarContext, 2131099649)));

        // The temaOscuro label is recoloured only on dark backgrounds; on light ones it keeps its
        // layout colour.
        if (ThemeColors.isDarkBackground(getApplicationContext())) {
            ((TextView) findViewById(R.id.temaOscuro)).setTextColor(ThemeColors.rowTitleColor(getApplicationContext()));
        }

        // Si es oscuro, cambia el icono de este botón
        int textColor;
        // On dark backgrounds the theme icon switches to the sun image and icons use the row title
        // colour. On light ones the layout image stays and icons use the row subtitle colour.
        if (ThemeColors.isDarkBackground(getApplicationContext())) {
            themeIcon.setImageResource(R.drawable.ic_sol_24dp);
            textColor = ThemeColors.rowTitleColor(getApplicationContext());
        } else {
            textColor = ThemeColors.rowSubtitleColor(getApplicationContext());
        }

        // Pinta los iconos del menú lateral
        statusIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        // SRC_ATOP paints the chosen colour over the icon's opaque pixels only, so every menu icon
        // takes a single tint.
        listIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        gridIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        ratingIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        nextIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        previousIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        volumeIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        alarmIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        favoriteIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        searchIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        recordIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        infoIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        shareIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);

        // A second drawer listener, beside the toggle, receives this activity and the code 1.
        drawerLayout.addDrawerListener(new DrawerMenuListener(this, 1));

        // Asigna las acciones de los botones
        homeButton.setOnClickListener(new PrincipalClickListener(this, 0));
        favoritesButton.setOnClickListener(new PrincipalClickListener(this, 11));
        searchButton.setOnClickListener(new PrincipalClickListener(this, 13));
        alarmButton.setOnClickListener(new PrincipalClickListener(this, 14));
        timerButton.setOnClickListener(new PrincipalClickListener(this, 15));
        favoritesTab.setOnClickListener(new PrincipalClickListener(this, 16));
        shareButton.setOnClickListener(new PrincipalClickListener(this, 17));
        equalizerButton.setOnClickListener(new PrincipalClickListener(this, 18));
        recordButton.setOnClickListener(new PrincipalClickListener(this, 19));
        premiumButton.setOnClickListener(new PrincipalClickListener(this, 20));
        rateButton.setOnClickListener(new PrincipalClickListener(this, 1));
        feedbackButton.setOnClickListener(new PrincipalClickListener(this, 2));
        adsButton.setOnClickListener(new PrincipalClickListener(this, 3));
        adBannerLayout.setOnClickListener(new PrincipalClickListener(this, 4));
        playButton.setOnClickListener(new PrincipalClickListener(this, 5));
        backgroundButton.setOnClickListener(new PrincipalClickListener(this, 6));
        equalizerIcon.setOnClickListener(new PrincipalClickListener(this, 7));
        autoPlayIcon.setOnClickListener(new PrincipalClickListener(this, 8));
        lockIcon.setOnClickListener(new PrincipalClickListener(this, 9));
        adBlockIcon.setOnClickListener(new PrincipalClickListener(this, 10));
        leftAdIcon.setOnClickListener(new PrincipalClickListener(this, 12));

        // Crea el callback de cambio de página
        pageChangeCallback = new PageCallback(this, 1);

        // Añade las escuchas para las notificaciones del reproductor y del resto de broadcasts propios
        if (sdk >= 34) {
            // From API 34 each receiver is registered with RECEIVER_NOT_EXPORTED, so only
            // broadcasts from this app reach it; older versions use the two-argument call. Both
            // branches must keep the same ten action/receiver pairs as the unregister list in
            // onDestroy.
            registerReceiver(playerChangeReceiver,
                    new IntentFilter("Reproductor.Notificar.Cambios"), RECEIVER_NOT_EXPORTED);
            registerReceiver(stationsUpdatedReceiver,
                    new IntentFilter("Activity.FinProceso.Actualizar.Emisoras"), RECEIVER_NOT_EXPORTED);
            registerReceiver(favoriteReceiver,
                    new IntentFilter("Activity.Marca.Favorito"), RECEIVER_NOT_EXPORTED);
            registerReceiver(stationSelectReceiver,
                    new IntentFilter("Activity.Seleccionar.Emisora"), RECEIVER_NOT_EXPORTED);
            registerReceiver(hideAlarmIconReceiver,
                    new IntentFilter("Activity.Ocultar.Icono.Despertador"), RECEIVER_NOT_EXPORTED);
            registerReceiver(playStationReceiver,
                    new IntentFilter("Activity.Reproducir.Emisora"), RECEIVER_NOT_EXPORTED);
            registerReceiver(logoArtReceiver,
                    new IntentFilter("Activity.Info.Usar.Logo.Caratula"), RECEIVER_NOT_EXPORTED);
            registerReceiver(interstitialReceiver,
                    new IntentFilter("Publicidad.Check.Interstitial"), RECEIVER_NOT_EXPORTED);
            registerReceiver(consentMenuReceiver,
                    new IntentFilter("Publicidad.Ocultar.Menu.Formulario.Consentimiento"), RECEIVER_NOT_EXPORTED);
            registerReceiver(subscriptionReceiver,
                    new IntentFilter("Activity.Comprobar.Suscripcion.Activa"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playerChangeReceiver, new IntentFilter("Reproductor.Notificar.Cambios"));
            registerReceiver(stationsUpdatedReceiver, new IntentFilter("Activity.FinProceso.Actualizar.Emisoras"));
            registerReceiver(favoriteReceiver, new IntentFilter("Activity.Marca.Favorito"));
            registerReceiver(stationSelectReceiver, new IntentFilter("Activity.Seleccionar.Emisora"));
            registerReceiver(hideAlarmIconReceiver, new IntentFilter("Activity.Ocultar.Icono.Despertador"));
            registerReceiver(playStationReceiver, new IntentFilter("Activity.Reproducir.Emisora"));
            registerReceiver(logoArtReceiver, new IntentFilter("Activity.Info.Usar.Logo.Caratula"));
            registerReceiver(interstitialReceiver, new IntentFilter("Publicidad.Check.Interstitial"));
            registerReceiver(consentMenuReceiver, new IntentFilter("Publicidad.Ocultar.Menu.Formulario.Consentimiento"));
            registerReceiver(subscriptionReceiver, new IntentFilter("Activity.Comprobar.Suscripcion.Activa"));
        }

        // Escucha los cambios de página de los fragments
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        // Establece la fecha de primera ejecución si aún no existe
        if (settingsManager.installDate == -1L) {
            // After loading, 0 means no install date has ever been stored, so the current time is
            // saved as the first-run date.
            settingsManager.installDate = AppPreferences.get(getApplicationContext()).getLong("FechaInstalacion", 0L);
        }
        if (settingsManager.installDate == 0L) {
            long fechaInstalacion = settingsManager.installDate = Calendar.getInstance().getTimeInMillis();
            AppPreferences.get(getApplicationContext()).edit().putLong("FechaInstalacion", fechaInstalacion).apply();
        }

        if (settingsManager.noShowRate == null) {
            settingsManager.noShowRate = AppPreferences.get(getApplicationContext()).getBoolean("NoMostrarMas", false);
        }

        // Si se ha marcado para no mostrar más...
        if (settingsManager.noShowRate) {
            // ...obtiene la fecha en la que se marcó esa opción...
            if (settingsManager.noShowRateDate == -1L) {
                // Lazily loaded like the other cached settings.
                settingsManager.noShowRateDate = AppPreferences.get(getApplicationContext()).getLong("FechaNoMostrarValorarApp", 0L);
            }

            // If the user opted out but no date was recorded, today is stored, so the 100-day
            // window starts now.
            if (settingsManager.noShowRateDate == 0L) {
                settingsManager.setNoShowRateDate(getApplicationContext(), Calendar.getInstance().getTimeInMillis());
            }

            // ...y calcula la diferencia en días hasta esta ejecución...
            TimeUnit tiempoDif = TimeUnit.MILLISECONDS;
            // Current time used to measure how long the opt-out has lasted.
            long ahora = Calendar.getInstance().getTimeInMillis();
            if (settingsManager.noShowRateDate == -1L) {
                settingsManager.noShowRateDate = AppPreferences.get(getApplicationContext()).getLong("FechaNoMostrarValorarApp", 0L);
            }

            // ...si han pasado 100 días o más, vuelve a mostrar el diálogo de valoración
            if (tiempoDif.toDays(ahora - settingsManager.noShowRateDate) >= 100L) {
                // toDays truncates, so 99.9 days gives 99 and nothing happens. At 100 days the
                // opt-out is cleared and the launch count is set back to 0, so the prompt returns
                // after another 15 launches.
                settingsManager.setNoShowRate(getApplicationContext(), false);

                // Reestablece el contador de accesos
                settingsManager.launchCount = 0L;
                AppPreferences.get(getApplicationContext()).edit().putLong("ContEjecuciones", 0L).apply();
            }
        }

        // Si la lista de destacadas está vacía...
        if (FavoritesManager.getInstance().destacadas.isEmpty()) {
            // Si hay emisoras guardadas, las carga desde allí
            if (FavoritesManager.getInstance().hasCachedStations(getApplicationContext())) {
                // With no featured stations in memory but stations cached on the device, a
                // RadioUpdateTask is submitted to the manager's executor. This is skipped while
                // FavoritesManager.isReloading is true.
                FavoritesManager manager = FavoritesManager.getInstance();
                Context loadContext = getApplicationContext();

                // Solo si no hay ya una carga en curso
                if (!FavoritesManager.isReloading) {
                    // Any previous load future is cancelled with interruption allowed before the
                    // new one replaces it, so only one load remains tracked.
                    Future loadTask = manager.loadFuture;
                    if (loadTask != null) {
                        loadTask.cancel(true);
                    }
                    RadioUpdateTask task = new RadioUpdateTask(manager, loadContext, 0);
                    manager.loadFuture = manager.executor.submit(task);
                }

                // A network refresh with false as its second argument is started only when
                // StationSync.shouldRefresh agrees.
                if (StationSync.shouldRefresh(getApplicationContext())) {
                    FavoritesManager.getInstance().refresh(getApplicationContext(), false);
                }
                // Returns without calling setupTabs; the tabs are not built on this path.
                return;
            }

            // Bloquea la interfaz y lanza la descarga de las emisoras
            showSettingsDialog(false);
            // With no stations in memory or cache, the settings dialog is shown with
            // cancelable(false) and a forced refresh, true, is started. setupTabs is not called
            // here either.
            FavoritesManager.getInstance().refresh(getApplicationContext(), true);
            return;
        }

        // Si hay una actualización forzada en curso, deja la interfaz bloqueada
        if (FavoritesManager.getInstance().refreshRunning && FavoritesManager.getInstance().forceRefresh) {
            // A forced refresh already running keeps the non-cancelable dialog up instead of
            // building the tabs; only the remaining case reaches setupTabs.
            showSettingsDialog(false);
            return;
        }

        // En otro caso, muestra las emisoras
        setupTabs();
    }

    @Override
    public final void onDestroy() {
        // Libera el banner
        var adManager = AdManager.getInstance();
        // AdManager is a singleton, so its banner reference would otherwise outlive this activity.
        // The banner is destroyed and the reference cleared before super.onDestroy.
        BannerBase banner = adManager.bannerView;
        if (banner != null) {
            banner.destroy();
            adManager.bannerView = null;
        }

        // The remaining teardown runs after the superclass has been destroyed.
        super.onDestroy();

        // Uses the same key that onCreate registered.
        UsageMonitor.getInstance().unregister("Origen.Monitor.Activity");

        // Si existe el timer, lo destruye
        if (refreshTimer != null) {
            // Both timers are cancelled and nulled, so nothing scheduled by this activity runs
            // after it is gone.
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Cierra todos los pop-ups para evitar ventanas desancladas
        dismissDialogs();

        // Si no va a rotar la pantalla...
        if (!this.isChangingConfigurations()) {
            // ...lanza las estadísticas de interstitials de la sesión
            AdManager statsManager = AdManager.getInstance();
            // This block runs only when the activity is really finishing, not when it is recreated
            // for a configuration change. Example: 2 shown of 5 requested logs "Interstitials
            // sesión: 2 Mostrados de 5 Solicitados.", with " Usuario Premium." appended for
            // premium users.
            Bundle bundle = new Bundle();
            String shown = statsManager.shownCount + " Mostrados de "
                    + statsManager.requestedCount + " Solicitados.";
            bundle.putString("Estadisticas", "Interstitials sesi\u00f3n: "
                    + (SettingsManager.getInstance().isPremium(this) ? shown + " Usuario Premium." : shown));
            AnalyticsTracker.getInstance(this).logEvent("ServicioPubli", bundle);
            // The session counters are set back to zero after logging, so the next session starts
            // counting fresh.
            statsManager.sessionStart = 0L;
            statsManager.requestedCount = 0;
            statsManager.shownCount = 0;
            statsManager.pendingCount = 0;

            // Elimina todas las notificaciones
            Context appContext = getApplicationContext();
            // All of the app's notifications are cancelled and the player service is stopped by an
            // explicit intent limited to this package.
            NotificationManagerCompat.from(appContext).cancelAll();

            // Detiene el servicio del reproductor
            stopService(new Intent(getApplicationContext(), AppConfig.getPlayerServiceClass()).setPackage(getPackageName()));

            // Reestablece los flags de la sesión
            SesionApp sesionApp = (SesionApp) getApplicationContext();
            // Clearing the sleep-timer fields stops updatePlayerUi from reporting a leftover timer
            // in the next session.
            sesionApp.sleepTimerDurationMillis = 0L;
            sesionApp.sleepTimerEndMillis = 0L;
            sesionApp.sleepTimerActive = false;
            // Resetting pageRestored lets restorePage choose the start page again on the next
            // launch.
            sesionApp.pageRestored = false;

            // Cierra la conexión con el servicio de compras
            ((PlayBillingClient) PurchaseManager.getInstance().billingClient).endConnection();
        }

        // Desconecta receptores
        unregisterReceiver(playerChangeReceiver);
        // These ten calls mirror the ten registrations in onCreate. Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so the two lists
        // must stay matched.
        unregisterReceiver(stationsUpdatedReceiver);
        unregisterReceiver(favoriteReceiver);
        unregisterReceiver(stationSelectReceiver);
        unregisterReceiver(hideAlarmIconReceiver);
        unregisterReceiver(playStationReceiver);
        unregisterReceiver(logoArtReceiver);
        unregisterReceiver(interstitialReceiver);
        unregisterReceiver(consentMenuReceiver);
        unregisterReceiver(subscriptionReceiver);

        // Removes the same callback instance that onCreate registered on the pager.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onPause() {
        // Pausa el banner
        BannerBase banner = AdManager.getInstance().bannerView;
        // The shared banner is paused before the superclass call, and resumed in onResume in the
        // matching position.
        if (banner != null) {
            banner.pause();
        }

        super.onPause();

        // Cierra todos los pop-ups para evitar ventanas desancladas
        dismissDialogs();

        if (refreshTimer != null) {
            // Cancela el timer; las tareas de Timer no se pueden reiniciar
            refreshTimer.cancel();
            // Nulling the field is what lets onResume's null check create a fresh timer.
            refreshTimer = null;
        }
    }

    @Override
    public final void onResume() {
        // Reanuda el banner
        BannerBase banner = AdManager.getInstance().bannerView;
        if (banner != null) {
            banner.resume();
        }

        super.onResume();

        // Purchases are re-queried on every resume, so a subscription bought or lapsed elsewhere
        // is picked up.
        PurchaseManager.getInstance().refreshPurchases(this);

        // Oculta o muestra la publicidad según la suscripción
        setAdsEnabled(SettingsManager.getInstance().isPremium(this));

        // Only non-premium users get forceSubscriptionActivity cleared and the periodic timer
        // task.
        if (!SettingsManager.getInstance().isPremium(this)) {
            AdManager.getInstance().forceSubscriptionActivity = false;

            // Crea y lanza el timer si no existe
            if (refreshTimer == null) {
                // The task receives this activity and the code 0.
                var playerStatusTimer = new PrincipalTimerTask(this, 0);
                refreshTimer = new Timer();
                // The first run is immediate (delay 0) and then one runs every 1000 ms on the
                // Timer's own thread, not the main thread.
                refreshTimer.schedule(playerStatusTimer, 0L, 1000L);
            }
        }

        // Si debe mostrarse el diálogo de valoración de la app...
        if (showRatingPrompt) {
            ((SesionApp) getApplicationContext()).ratingHandled = true;

            // Shows the rating dialog. ratingHandled is set first, so another onCreate in this
            // process will not flag the prompt again.
            int behavior = AlertDialogBuilder.DEFAULT_BEHAVIOR;
            // The dialog is kept in premiumDialog, so dismissDialogs closes it on pause or
            // destroy.
            AlertDialogBuilder dialog = premiumDialog = new AlertDialogBuilder(this);
            int backgroundColor = ThemeColors.surfaceColor(getApplicationContext());
            DialogLayout dialogLayout = dialog.dialogLayout;
            NullChecks.checkNotNull("view", dialogLayout);
            // Eight zero values give four corners an x and a y radius each, making square corners.
            // The drawable also uses radius 0 and is filled with the surface colour.
            dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(0.0F);
            drawable.setColor(backgroundColor);
            dialogLayout.setBackground(drawable);

            // Title from a string resource referenced by its numeric id.
            premiumDialog.title(2131886246);

            // Añade el mensaje del diálogo
            premiumDialog.message(R.string.confirmRate);

            // Botones del diálogo
            premiumDialog.positiveButton(R.string.buttonRate, new PrincipalActionCallback(this, 0));
            // The three buttons use PrincipalActionCallback codes 0, 1 and 2 for positive,
            // negative and neutral.
            premiumDialog.negativeButton(R.string.buttonWant, new PrincipalActionCallback(this, 1));

            AlertDialogBuilder neutralDialog = premiumDialog;
            neutralDialog.neutralButton(R.string.buttonNoThanks, new PrincipalActionCallback(this, 2));

            // showRatingPrompt stays true after showing, so showSettingsDialog keeps suppressing
            // its dialog in this activity instance.
            premiumDialog.show();
        }

        // Si hay una actualización forzada en curso, deja la interfaz bloqueada
        if (FavoritesManager.getInstance().refreshRunning && FavoritesManager.getInstance().forceRefresh) {
            showSettingsDialog(false);
        }

        // The alarm-icon flag is true only with the exact-alarm permission and the icon setting
        // both on. Passing null as the second argument leaves the equalizer animation untouched.
        updateAdLayout(AlarmHelper.hasExactAlarmPermission(getApplicationContext())
                && SettingsManager.getInstance().isAlarmIconEnabled(getApplicationContext()), null);

        // Actualiza el icono del AutoPlay
        if (SettingsManager.getInstance().isGridMode(getApplicationContext())) {
            // Grid mode shows the autoplay-off icon and list mode shows autoplay-on.
            autoPlayIcon.setImageResource(R.drawable.ic_autoplay_off_24dp);
        } else {
            autoPlayIcon.setImageResource(R.drawable.ic_autoplay_on_24dp);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The superclass runs first; only then is the player state read to refresh the screen and
        // restore the page.
        super.onServiceConnected(className, service);

        // Actualiza la interfaz según el estado actual del reproductor
        updatePlayerUi();
        // Does nothing until playerReady is true.
        restorePage();
    }

    // Methods -------------------------------------------------------------------

    public final void restorePage() {
        // Branches in priority order: a page saved by setupTabs, then the station that is playing
        // or loading, then the start page once per session.
        if (playerReady) {

            if (restorePending) {
                // Restaura la página que estaba en pantalla
                restorePending = false;
                // restorePending is cleared before jumping, so the saved page is restored only
                // once per rebuild.
                selectPage(savedPageIndex);
            } else if (player != null && player.isPlayingOrLoading()) {
                // Si está reproduciendo o cargando, muestra la emisora actual
                scrollToStation(player.currentStation.id);
            } else if (!((SesionApp) getApplicationContext()).pageRestored) {
                // Abre la página inicial una sola vez por sesión
                ((SesionApp) getApplicationContext()).pageRestored = true;

                // The favourites start page needs both the setting and at least one favourite.
                if (SettingsManager.getInstance().isStartInFavorites(getApplicationContext())
                        && !FavoritesManager.getInstance().favoritas.isEmpty()) {
                    // The favourites tab is at index 1 when there is no local tab and at 2
                    // otherwise, the same rule scrollToStation uses.
                    selectPage(AppConfig.hasNoLocalTab() ? 1 : 2);
                } else {
                    selectPage(0);
                }
            }

            // Guarda la página actual y su primera posición visible
            if (viewPager != null) {
                // Taken on every call while playerReady is true, whichever branch ran, so
                // showAdContainer compares against the latest state.
                savedPageState[0] = viewPager.getCurrentItem();
                savedPageState[1] = FavoritesManager.getInstance().findFirstVisiblePosition(viewPager.getCurrentItem());
            }

            // Missing player is recorded as the initial state, the same fallback showAdContainer
            // uses for its comparison.
            lastPlayerState = player != null ? player.playbackState : "Reproductor.Estado.Inicial";
        }
    }

    /**
     * true removes ads and false loads them. onResume passes isPremium, so premium users get the
     * removal branch.
     */
    public final void setAdsEnabled(boolean ignorar) {
        if (ignorar) {
            // Libera el banner
            var adManager = AdManager.getInstance();
            BannerBase banner = adManager.bannerView;
            if (banner != null) {
                banner.destroy();
                adManager.bannerView = null;
            }

            // Borra las vistas con anuncios
            if (adContainer != null) {
                // Emptying the container makes the next loadAdBanner see zero children and build a
                // new banner.
                adContainer.removeAllViews();
            }

            hideAdContainer();
        } else {
            // The inactivity timer receives this activity and the code 3 before the banner is
            // loaded.
            AdManager.getInstance().startInactivityTimer(this, 3);

            // Crea y carga el anuncio
            loadAdBanner();
        }

        // Both branches end by re-laying the bottom icons for the new ad state, leaving the
        // equalizer animation alone.
        updateAdLayout(AlarmHelper.hasExactAlarmPermission(getApplicationContext())
                && SettingsManager.getInstance().isAlarmIconEnabled(getApplicationContext()), null);
    }

    /**
     * Works only with a current station, then always updates the favourites tab, even when there
     * is no station.
     */
    public final void updateThemeIcons() {
        if (player != null && player.hasCurrentStation()) {
            if (trackInfoDialog != null && trackInfoDialog.isShowing()) {
                ImageView nightMode = (ImageView) trackInfoDialog.dialogLayout.findViewById(R.id.iconoInfoPopup);

                // The currentStation.favorite flag picks the icon and colour in the open
                // track-info dialog and the background button's image; showTrackInfo applies the
                // same rule.
                if (player.currentStation.favorite) {
                    nightMode.setImageResource(R.drawable.ic_night_off_36dp);
                    nightMode.setColorFilter(ThemeColors.primaryColor(getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    nightMode.setImageResource(R.drawable.ic_night_on_36dp);
                    nightMode.setColorFilter(ThemeColors.primaryLightColor(getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
                }
            }

            if (player.currentStation.favorite) {
                backgroundButton.setBackgroundResource(R.drawable.ic_theme_dark_36dp);
            } else {
                backgroundButton.setBackgroundResource(R.drawable.ic_theme_light_36dp);
            }
        }

        // Called outside the station check so the favourites tab follows the favourites count even
        // with no player.
        updateFavoritesTab();
    }

    /**
     * Acts only for non-premium users and only when the container was hidden.
     */
    public final void showAdContainer() {
        // Si no es Premium...
        if (!SettingsManager.getInstance().isPremium(this)) {
            // After revealing the banner, restorePage is re-run only when page, first visible row
            // and player state all match the snapshot. Example: a snapshot of {1, 4} with the
            // pager still on page 1, first visible row 4 and an unchanged state triggers it.
            if (adContainer != null && adContainer.getVisibility() != View.VISIBLE) {
                adContainer.setVisibility(View.VISIBLE);

                // Si la página y el estado del reproductor no han cambiado, restaura el estado
                if (savedPageState[0] == viewPager.getCurrentItem()
                        && savedPageState[1] == FavoritesManager.getInstance().findFirstVisiblePosition(viewPager.getCurrentItem())) {
                    // The same fallback string as restorePage is used when there is no player, so
                    // both sides compare alike.
                    if (lastPlayerState.equals(player != null ? player.playbackState : "Reproductor.Estado.Inicial")) {
                        restorePage();
                    }
                }
            }
        }
    }

    /**
     * An already showing dialog is kept. Otherwise a new one is built on each call, with the
     * argument passed to cancelable, so false stops the user from dismissing it.
     */
    public final void showSettingsDialog(boolean obtenerScrollDesdeConfig) {
        // Crea el cuadro de diálogo si no existe o no está visible
        if (settingsDialog == null || !settingsDialog.isShowing()) {
            View dialogoConfig = View.inflate(this, R.layout.dialog_config_inferior, null);

            int behavior = AlertDialogBuilder.DEFAULT_BEHAVIOR;
            // The dialog is stored in settingsDialog so dismissDialogs and later calls can find
            // it.
            AlertDialogBuilder dialog = settingsDialog = new AlertDialogBuilder(this);
            int backgroundColor = ThemeColors.surfaceColor(getApplicationContext());
            DialogLayout dialogLayout = dialog.dialogLayout;
            NullChecks.checkNotNull("view", dialogLayout);
            dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(0.0F);
            drawable.setColor(backgroundColor);
            dialogLayout.setBackground(drawable);

            DialogCustomViewExtKt.customView(settingsDialog.dialog, null, dialogoConfig, false, false, false, false);
            // onCreate and onResume pass false, making the blocking dialog non-dismissable while
            // stations load.
            settingsDialog.cancelable(obtenerScrollDesdeConfig);
        }

        // Lo muestra salvo que toque el diálogo de valoración
        if (!showRatingPrompt && settingsDialog != null && !settingsDialog.isShowing()) {
            // Not shown while showRatingPrompt is true, so the rating dialog is never covered by
            // this one.
            settingsDialog.show();
        }
    }

    /**
     * Builds and shows the track-info dialog only with a current station. Because it is kept in
     * trackInfoDialog, updatePlayerUi and updateThemeIcons can refresh it while it is open.
     */
    public final void showTrackInfo() {
        if (player != null && player.hasCurrentStation()) {
            View dialogTrackInfo = View.inflate(this, R.layout.dialog_info_tema_inferior, null);

            TextView name = dialogTrackInfo.findViewById(R.id.nombreEmisora);
            TextView genre = dialogTrackInfo.findViewById(R.id.generoEmisora);
            TextoMarquesina track = dialogTrackInfo.findViewById(R.id.marquesinaInfo);
            TextView bitrate = dialogTrackInfo.findViewById(R.id.codigoBitrate);
            TextView samplerate = dialogTrackInfo.findViewById(R.id.codigoSamplerate);
            TextView stationInfo = dialogTrackInfo.findViewById(R.id.infoEmisora);
            ImageView nightMode = dialogTrackInfo.findViewById(R.id.iconoInfoPopup);

            String marquesina = player.getStatusText(true, false);

            // Click code 23 of PrincipalClickListener; the icon image and tint follow the
            // station's favorite flag, as in updateThemeIcons.
            nightMode.setOnClickListener(new PrincipalClickListener(this, 23));

            if (player.currentStation.favorite) {
                nightMode.setImageResource(R.drawable.ic_night_off_36dp);
                nightMode.setColorFilter(ThemeColors.primaryColor(getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
            } else {
                nightMode.setImageResource(R.drawable.ic_night_on_36dp);
                nightMode.setColorFilter(ThemeColors.primaryLightColor(getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
            }

            // Carga los datos en los elementos del panel
            track.setText(marquesina);
            name.setText(player.currentStation.name);
            genre.setText(player.currentStation.genre);
            bitrate.setText(player.bitrateText);
            samplerate.setText(player.sampleRateText);

            // Carga la info de la emisora con sus enlaces
            stationInfo.setText(player.currentStation.info);
            // Only web URLs in the station info become tappable links.
            Linkify.addLinks(stationInfo, Linkify.WEB_URLS);
            // A transparent highlight colour hides the selection tint when a link is tapped.
            stationInfo.setHighlightColor(Color.TRANSPARENT);

            // The artwork is applied to the freshly inflated view before it is added to the
            // dialog.
            loadTrackArt(dialogTrackInfo);

            int behavior = AlertDialogBuilder.DEFAULT_BEHAVIOR;
            // Same square, surface-coloured frame as the other dialogs in this class.
            AlertDialogBuilder dialog = trackInfoDialog = new AlertDialogBuilder(this);
            int backgroundColor = ThemeColors.surfaceColor(getApplicationContext());
            DialogLayout dialogLayout = dialog.dialogLayout;
            NullChecks.checkNotNull("view", dialogLayout);
            dialogLayout.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(0.0F);
            drawable.setColor(backgroundColor);
            dialogLayout.setBackground(drawable);

            DialogCustomViewExtKt.customView(trackInfoDialog.dialog, null, dialogTrackInfo, false, false, false, false);

            trackInfoDialog.title(R.string.buttonTrackInfoAccept);
            // A null callback means the back button only closes the dialog.
            trackInfoDialog.positiveButton(R.string.buttonBack, null);

            trackInfoDialog.show();

            // Registra el evento de Track Info
            Bundle bundle = new Bundle();
            bundle.putString("Accion", "Ver Track Info");
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Usuario", bundle);
        }
    }

    /**
     * Changes visibility only when the container exists and is not already gone.
     */
    public final void hideAdContainer() {
        if (adContainer != null && adContainer.getVisibility() != View.GONE) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onPause and onDestroy. Each of the seven dialogs is dismissed only if it exists
     * and is showing, and then every drawer is closed.
     */
    public final void dismissDialogs() {
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }

        if (trackInfoDialog != null && trackInfoDialog.isShowing()) {
            trackInfoDialog.dismiss();
        }

        if (storeDialog != null && storeDialog.isShowing()) {
            storeDialog.dismiss();
        }

        if (premiumDialog != null && premiumDialog.isShowing()) {
            premiumDialog.dismiss();
        }

        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        // Cierra el menú lateral
        drawerLayout.closeDrawers();
    }

    /**
     * Does nothing until playerReady is true. Moves the pager to the station's page and scrolls
     * that page's list to it. Any exception is recorded and logged instead of thrown.
     */
    public final void scrollToStation(String stationId) {
        if (playerReady) {
            // Elige la página donde está la emisora
            int page;
            // Favourites are checked first, so a station in both favourites and featured goes to
            // the favourites page; any station found in neither goes to page 1.
            if (FavoritesManager.getInstance().favoritas.containsStation(stationId)) {
                page = !AppConfig.hasNoLocalTab() ? 2 : 1;
            } else if (FavoritesManager.getInstance().destacadas.containsStation(stationId)) {
                page = 0;
            } else {
                page = 1;
            }

            selectPage(page);

            // Desplaza la lista correspondiente hasta la emisora
            FavoritesManager manager = FavoritesManager.getInstance();
            Context applicationContext = getApplicationContext();
            StationList favorites = manager.favoritas;
            try {
                // For favourites, the grid manager is used in grid mode when it exists; otherwise
                // the linear manager scrolls the station's index to the top, offset 0.
                if (favorites != null && favorites.containsStation(stationId)) {
                    int position = favorites.indexOfStation(stationId);
                    if (SettingsManager.getInstance().isGridMode(applicationContext)) {
                        WrapperGridLayoutManager grid = manager.gridLayout;
                        if (grid != null) {
                            grid.scrollToPositionWithOffset(position, 0);
                            return;
                        }
                    }
                    WrapperLinearLayoutManager list = manager.linearLayout;
                    if (list != null) {
                        list.scrollToPositionWithOffset(position, 0);
                    }
                    return;
                }

                // Grouped stations are handled only when the grouped rows exist and there is at
                // least one group containing the station.
                ArrayList groups = manager.groups;
                if (manager.groupedStations != null && groups != null && !groups.isEmpty()) {
                    int groupCount = groups.size();
                    boolean inGroup = false;
                    // The loop only detects membership; the group's position is found again in the
                    // expansion loop below.
                    for (int index = 0; index < groupCount; index++) {
                        if (((StationGroup) groups.get(index)).stations.containsStation(stationId)) {
                            inGroup = true;
                            break;
                        }
                    }

                    // Only with a local tab are groups collapsed and expanded; without one, the
                    // grouped branch returns without scrolling.
                    if (inGroup && !AppConfig.hasNoLocalTab()) {
                        // Pliega el primer grupo que esté desplegado
                        ArrayList entries = manager.groupedStations;
                        int entryCount = entries.size();
                        // Collapses the first header whose children list is empty, meaning its
                        // rows are inline. Example: rows [H0, a, b, H1] where a and b have type 1
                        // moves a and b into H0.children, leaves [H0, H1] and notifies row 0
                        // changed and rows 1 to 2 removed.
                        for (int index = 0; index < entryCount; index++) {
                            ListEntry entry = (ListEntry) entries.get(index);
                            if (entry.children.isEmpty()) {
                                entry.children = new ArrayList<>();
                                int moved = 0;
                                // Stops at the end of the list or at the first row whose type is
                                // not 1, so only that header's own rows are moved.
                                while (manager.groupedStations.size() > manager.groupedStations.indexOf(entry) + 1) {
                                    ArrayList current = manager.groupedStations;
                                    if (((ListEntry) current.get(current.indexOf(entry) + 1)).type != 1) {
                                        break;
                                    }
                                    ArrayList source = manager.groupedStations;
                                    entry.children.add((ListEntry) source.remove(source.indexOf(entry) + 1));
                                    moved++;
                                }
                                // The header's index is re-read after removal so the adapter
                                // notifications use current positions.
                                int collapsedIndex = manager.groupedStations.indexOf(entry);
                                RadioListAdapter collapsedAdapter = manager.groupsAdapter;
                                if (collapsedAdapter != null) {
                                    collapsedAdapter.notifyItemChanged(collapsedIndex);
                                    manager.groupsAdapter.notifyItemRangeRemoved(collapsedIndex + 1, moved);
                                }
                                break;
                            }
                        }

                        // Despliega el grupo que contiene la emisora y se desplaza hasta ella
                        int headerIndex = 0;
                        // headerIndex equals the group index. It addresses the header in
                        // groupedStations only while every header before it is collapsed to a
                        // single row.
                        for (int index = 0; index < groupCount; index++) {
                            StationGroup group = (StationGroup) groups.get(index);
                            if (group.stations.containsStation(stationId)) {
                                // The found header's stored children are reinserted right after
                                // it, in their original order.
                                ListEntry header = (ListEntry) manager.groupedStations.get(headerIndex);
                                int firstChild = headerIndex + 1;
                                ArrayList children = header.children;
                                int childCount = children.size();
                                int insertAt = firstChild;
                                for (int child = 0; child < childCount; child++) {
                                    // insertAt advances with each row so the children keep their
                                    // order.
                                    manager.groupedStations.add(insertAt, (ListEntry) children.get(child));
                                    insertAt++;
                                }
                                // Clearing children marks this header as expanded, which the
                                // collapse loop tests on a later call.
                                header.children.clear();
                                int stationCount = childCount;
                                RadioListAdapter expandedAdapter = manager.groupsAdapter;
                                if (expandedAdapter != null) {
                                    expandedAdapter.notifyItemChanged(headerIndex);
                                    // The inserted range is the rows actually re-added.
                                    manager.groupsAdapter.notifyItemRangeInserted(firstChild, stationCount);
                                }
                                // Position of the station in the flat list. Example: the third
                                // group, with header at 2 and the station at index 3, gives 3 + 1
                                // + 2 = 6, because rows 3 to 5 hold that group's first three
                                // stations.
                                int target = group.stations.indexOfStation(stationId) + 1 + headerIndex;
                                if (SettingsManager.getInstance().isGridMode(applicationContext)) {
                                    WrapperGridLayoutManager grid = manager.gridLayoutLocal;
                                    if (grid != null) {
                                        grid.scrollToPositionWithOffset(target, 0);
                                        return;
                                    }
                                }
                                WrapperLinearLayoutManager list = manager.linearLayoutLocal;
                                if (list != null) {
                                    list.scrollToPositionWithOffset(target, 0);
                                }
                                return;
                            }
                            headerIndex++;
                        }
                        return;
                    }
                }

                // Featured stations are only reached when the station is in no favourites list
                // and, with a local tab, in no group; they use the Fav layout managers.
                StationList featured = manager.destacadas;
                if (featured == null) {
                    return;
                }
                if (featured.containsStation(stationId)) {
                    int position = featured.indexOfStation(stationId);
                    if (SettingsManager.getInstance().isGridMode(applicationContext)) {
                        WrapperGridLayoutManager grid = manager.gridLayoutFav;
                        if (grid != null) {
                            grid.scrollToPositionWithOffset(position, 0);
                            return;
                        }
                    }
                    WrapperLinearLayoutManager list = manager.linearLayoutFav;
                    if (list != null) {
                        list.scrollToPositionWithOffset(position, 0);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the list moves and scrolls are recorded in analytics and logged,
                // then swallowed.
                AnalyticsTracker.getInstance(applicationContext).recordException(e);
                Log.e("LogmiRadio", e.toString());
            }
        }
    }

    /**
     * Skips the call when the pager is missing or already on the requested page.
     */
    public final void selectPage(int page) {
        // Establece la posición indicada en el Pager
        if (viewPager != null && viewPager.getCurrentItem() != page) {
            // setCurrentItem with one argument uses the pager's default smooth scroll.
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * Refreshes icons, then the sleep-timer status, then the station marks, and finally the texts
     * and play button from the player state.
     */
    public final void updatePlayerUi() {
        updateThemeIcons();

        // Si el temporizador está activo...
        if (((SesionApp) getApplicationContext()).sleepTimerActive) {
            // Time left on the sleep timer. Example: an end at 10:30:00 and now 10:20:00 give
            // 600000 ms, so the timer label shows and the equalizer animation starts. Zero or less
            // while still active changes nothing here.
            long tiempoRestante = ((SesionApp) getApplicationContext()).sleepTimerEndMillis - Calendar.getInstance().getTimeInMillis();

            // ...y aún le queda tiempo, lo indica en el estado
            if (tiempoRestante > 0L) {
                statusText.setText(getResources().getString(R.string.customQuoteTimeLabel));
                statusIcon.setImageResource(R.drawable.ic_report_24dp);
                // null leaves the alarm icon as is, and TRUE starts the equalizer animation.
                updateAdLayout(null, Boolean.TRUE);
            }
        } else {
            // With the timer inactive, rateDialog is closed, the initial label is shown and the
            // animation is stopped.
            if (rateDialog != null && rateDialog.isShowing()) {
                rateDialog.dismiss();
            }

            statusText.setText(getResources().getString(R.string.customQuoteInitialState));
            statusIcon.setImageResource(R.drawable.ic_play_arrow_24dp);
            updateAdLayout(null, Boolean.FALSE);
        }

        markCurrentStation();

        // Solo si hay emisora asignada...
        if (player != null && player.hasCurrentStation()) {
            String marquesina = player.getStatusText(true, false);
            Station station = player.currentStation;
            // Falls back to the station-select string when currentStation is null.
            trackTitleView.setText(station == null ? player.getResources().getString(R.string.customStationSelect)
                    : station.name);
            marqueeText.setText(marquesina);

            // Si el panel del tema sigue abierto, lo actualiza
            if (trackInfoDialog != null && trackInfoDialog.isShowing()) {
                // Refreshes the open track-info dialog in place instead of rebuilding it.
                TextoMarquesina infoMarquee = (TextoMarquesina) trackInfoDialog.dialogLayout.findViewById(R.id.marquesinaInfo);
                TextView bitrate = (TextView) trackInfoDialog.dialogLayout.findViewById(R.id.codigoBitrate);
                TextView samplerate = (TextView) trackInfoDialog.dialogLayout.findViewById(R.id.codigoSamplerate);

                infoMarquee.setText(marquesina);
                bitrate.setText(player.bitrateText);
                samplerate.setText(player.sampleRateText);

                loadTrackArt(trackInfoDialog.dialogLayout);
            }

            // Ajusta el botón y la barra de carga al estado del reproductor
            switch (player.playbackState) {
                // Four end states show the play icon, playing shows pause, and loading shows stop
                // with the progress bar. Any other string leaves both untouched. playbackState
                // must be non-null here, because a switch on a null String throws
                // NullPointerException.
                case "Reproductor.Estado.Error":
                case "Reproductor.Estado.Detenido":
                case "Reproductor.Estado.ApagadoAutomatico":
                case "Reproductor.Estado.Inicial":
                    loadingBar.setVisibility(View.GONE);
                    playButton.setBackgroundResource(R.drawable.ic_play_60dp);
                    break;
                case "Reproductor.Estado.Reproduciendo":
                    loadingBar.setVisibility(View.GONE);
                    playButton.setBackgroundResource(R.drawable.ic_pause_60dp);
                    break;
                case "Reproductor.Estado.Cargando":
                    loadingBar.setVisibility(View.VISIBLE);
                    playButton.setBackgroundResource(R.drawable.ic_stop_60dp);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only sets flags and never clears them. Stations that stopped playing are not unmarked here.
     */
    public final void markCurrentStation() {
        if (player != null && player.hasCurrentStation()) {
            // Marca la emisora actual como escuchada en todas las listas
            FavoritesManager fm = FavoritesManager.getInstance();
            // Marked as played in every list and flagged selected on the station object itself.
            fm.markPlayed(player.currentStation, Boolean.TRUE);
            player.currentStation.selected = true;

            // Y como en reproducción si está sonando
            if (player.playbackState.equals("Reproductor.Estado.Reproduciendo")) {
                // The playing mark is added only when the state string is exactly the playing
                // state.
                FavoritesManager.getInstance().markPlaying(player.currentStation, Boolean.TRUE);
                player.currentStation.playing = true;
            }
        }
    }

    /**
     * Each argument may be null to leave that part unchanged. The first shows or hides the left
     * icon and the second starts or stops the equalizer animation.
     */
    public final void updateAdLayout(Boolean mostrarIconoDespertador, Boolean conAnuncio) {
        // Ads are laid out when the user is not premium and the lowercased flavour name does not
        // contain the checked substring.
        if (!SettingsManager.getInstance().isPremium(this) && !AppConfig.getFlavor().toLowerCase().contains("huawei")) {
            adBannerLayout.setVisibility(View.VISIBLE);
            adBlockIcon.setVisibility(View.VISIBLE);
            // Icons sit 48 dp apart from the right edge. With ads, the left icon is at 159 and the
            // equalizer at 207, moving to 159 when the left icon is gone; without ads they are at
            // 111 and 159, or 111.
            layoutLeftAd(159.0F);
            layoutEqualizer(207.0F);

            // A null flag keeps the icon's current visibility, which the following check then
            // reads.
            if (mostrarIconoDespertador != null) {
                leftAdIcon.setVisibility(mostrarIconoDespertador.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
            }

            if (leftAdIcon != null && leftAdIcon.getVisibility() == View.GONE) {
                layoutEqualizer(159.0F);
            }
        } else {
            // Without ads, the banner area and ad-block icon are hidden and each icon moves 48 dp
            // to the right.
            adBannerLayout.setVisibility(View.GONE);
            adBlockIcon.setVisibility(View.GONE);
            layoutLeftAd(111.0F);
            layoutEqualizer(159.0F);

            if (mostrarIconoDespertador != null) {
                leftAdIcon.setVisibility(mostrarIconoDespertador.equals(Boolean.TRUE) ? View.VISIBLE : View.GONE);
            }

            if (leftAdIcon != null && leftAdIcon.getVisibility() == View.GONE) {
                layoutEqualizer(111.0F);
            }
        }

        if (conAnuncio != null) {
            // The equalizer's drawable must be an AnimationDrawable or this cast throws
            // ClassCastException. TRUE starts it and shows the icon, FALSE stops it and hides the
            // icon.
            AnimationDrawable animation = (AnimationDrawable) equalizerIcon.getDrawable();

            // Arranca o para la animación del ecualizador
            if (conAnuncio.equals(Boolean.TRUE)) {
                animation.start();
                equalizerIcon.setVisibility(View.VISIBLE);
                return;
            }
            animation.stop();
            equalizerIcon.setVisibility(View.GONE);
        }
    }

    public final void updateFavoritesTab() {
        // Muestra la pestaña de favoritas solo si hay al menos dos
        if (FavoritesManager.getInstance().favoritas.size() >= 2) {
            // Example: two or more favourites show the tab, while zero or one hide it.
            favoritesTab.setVisibility(View.VISIBLE);
            return;
        }
        favoritesTab.setVisibility(View.GONE);
    }

    /**
     * Replaces the equalizer icon's layout params: aligned to the parent's end and right, centred
     * vertically, with a right margin given in dp.
     */
    public final void layoutEqualizer(float marginDp) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // dp are converted with the display density and rounded. Example: 159 dp at density 1.5
        // gives 238.5, which rounds to 239 px.
        float marginPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                marginDp,
                getApplicationContext().getResources().getDisplayMetrics()
        );
        int margin = Math.round(marginPixels);
        layoutParams.setMargins(0, 0, margin, 0);
        equalizerIcon.setLayoutParams(layoutParams);
    }

    /**
     * Same placement as layoutEqualizer, applied to the left icon.
     */
    public final void layoutLeftAd(float marginDp) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        float marginPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                marginDp,
                getApplicationContext().getResources().getDisplayMetrics()
        );
        // Example: 111 dp at density 3.0 gives a margin of 333 px.
        int margin = Math.round(marginPixels);
        layoutParams.setMargins(0, 0, margin, 0);
        leftAdIcon.setLayoutParams(layoutParams);
    }

    /**
     * Accepts either a freshly inflated dialog view or the dialog's layout, because findViewById
     * searches all of that view's children.
     */
    public final void loadTrackArt(View dialogTrackInfo) {
        if (player != null && player.hasCurrentStation()) {
            // Uses cachedLogoBitmap only while playing, when it exists, and when currentArtUrl
            // does not contain "100x100"; otherwise logoBitmap is used.
            ImageView art = dialogTrackInfo.findViewById(R.id.artGrande);

            // Usa la carátula del tema si está sonando y es de buena calidad; si no, el logo
            Bitmap portada = player.playbackState.equals("Reproductor.Estado.Reproduciendo")
                    && player.cachedLogoBitmap != null
                    && !player.currentArtUrl.contains("100x100") ? player.cachedLogoBitmap : player.logoBitmap;

            // The surface colour fills any area the bitmap leaves uncovered.
            art.setBackgroundColor(ThemeColors.surfaceColor(getApplicationContext()));
            art.setImageBitmap(portada);

            if (ThemeColors.isDarkBackground(getApplicationContext())) {
                // On dark backgrounds the image alpha of 180 out of 255 shows it at about 71%
                // opacity.
                art.setImageAlpha(180);
            }
        }
    }

    /**
     * The container is found and hidden once. A banner is built only while the container is empty,
     * so repeated calls never stack banners; showAdContainer reveals it later.
     */
    public final void loadAdBanner() {
        // Si nunca se mostró la publicidad, prepara su contenedor oculto
        if (adContainer == null) {
            // The container is looked up on the first call only and cached in adContainer.
            adContainer = findViewById(R.id.advertBar);
            adContainer.setBackgroundColor(ThemeColors.windowBackgroundColor(getApplicationContext()));
            adContainer.setVisibility(View.GONE);
        }

        // Si el contenedor está vacío, crea un banner nuevo
        if (adContainer.getChildCount() == 0) {
            adContainer.removeAllViews();
            ViewGroup container = adContainer;

            var adManager = AdManager.getInstance();
            var stateHandler = new PrincipalStateHandler(this);
            BannerView bannerView = new BannerView(this);
            // Stored on the AdManager singleton, which pause, resume, destroy and setAdsEnabled
            // act on.
            adManager.bannerView = bannerView;

            // Establece el ID del bloque de anuncios según el país
            String adUnitId;
            // The build flavour selects the ad unit string resource.
            String currentCountry = AppConfig.getFlavor();
            switch (currentCountry) {
                case "miRadio_AR":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Argentina);
                    break;
                case "miRadio_BR":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Brasil);
                    break;
                case "miRadio_CL":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Chile);
                    break;
                case "miRadio_CO":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Colombia);
                    break;
                case "miRadio_DE":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Alemania);
                    break;
                case "miRadio_EC":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Ecuador);
                    break;
                case "miRadio_ES":
                    adUnitId = getResources().getString(R.string.playerAdBanner_España);
                    break;
                case "miRadio_IE":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Irlanda);
                    break;
                case "miRadio_IT":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Italia);
                    break;
                case "miRadio_MX":
                    adUnitId = getResources().getString(R.string.playerAdBanner_México);
                    break;
                case "miRadio_PE":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Perú);
                    break;
                case "miRadio_PT":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Portugal);
                    break;
                case "miRadio_UK":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Uk);
                    break;
                case "miRadio_VE":
                    adUnitId = getResources().getString(R.string.playerAdBanner_Venezuela);
                    break;
                default:
                    // Any flavour not listed gets an empty ad unit id.
                    adUnitId = "";
                    break;
            }

            bannerView.setAdUnitId(adUnitId);
            // Colour 0 is ARGB 0x00000000, fully transparent.
            adManager.bannerView.setBackgroundColor(0);
            BannerBase banner = adManager.bannerView;

            // Calcula el ancho del banner en dp (ancho completo)
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Banner width in dp, taken from the current window bounds on API 30 and above and
            // from the display width before that, then truncated. Example: 1080 px at density
            // 2.625 gives 411 dp.
            int width = displayMetrics.widthPixels;
            int adWidth = (int) ((Build.VERSION.SDK_INT >= 30
                    ? getWindowManager().getCurrentWindowMetrics().getBounds().width() : width)
                    / displayMetrics.density);

            BannerSize standardSize = BannerSize.STANDARD;
            Ys configuration = AdClientRegistry.shared;

            // Calcula el alto de la pantalla en dp
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics appDisplayMetrics;
            int heightDp;
            // Screen height in dp when resources, metrics and configuration are all available; -1
            // otherwise, which selects BannerSize.INVALID.
            if (resources != null && (appDisplayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                heightDp = Math.round(appDisplayMetrics.heightPixels / appDisplayMetrics.density);
            } else {
                heightDp = -1;
            }

            // Crea el tamaño del banner adaptativo
            BannerSize adSize;
            if (heightDp == -1) {
                adSize = BannerSize.INVALID;
            } else {
                // The cap is the smaller of 90 dp and 15% of the screen height. Example: 891 dp
                // gives round(133.65) = 134, so the cap is 90.
                int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
                // Height steps by width, then is capped and floored at 50. Example: 411 dp falls
                // in the last case, round(411 / 320 × 50) = 64, giving 411 × 64; 700 dp gives
                // round(86.5) = 87.
                int bannerHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                        : adWidth > 632 ? 81
                        : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                        : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F),
                        maxHeight), 50);
                adSize = new BannerSize(adWidth, bannerHeight);
            }

            adSize.adaptive = true;
            // The size is marked adaptive whichever branch produced it.
            banner.setAdSize(adSize);

            // The listener gets the manager, this activity and a new state handler. The banner is
            // then added to the container and the first request is sent.
            adManager.bannerView.setAdListener(new BannerListener(adManager, this, stateHandler));

            // Añade el banner a la vista de publicidad
            container.addView(adManager.bannerView);

            // Hace la primera petición
            AdManager.getInstance().requestBanner(this);
        }
    }

    public final void setupTabs() {
        // Si ya había adaptador, recuerda la página actual
        if (viewPager.getAdapter() != null) {
            // If the pager already had an adapter, the current page is remembered so
            // restorePage can return to it after the rebuild.
            restorePending = true;
            savedPageIndex = viewPager.getCurrentItem();
        }

        // Cleared so restorePage and scrollToStation do nothing while the pager is rebuilt.
        playerReady = false;

        updateFavoritesTab();

        // Attaching the adapter here is what the mediator checks just below; without it an
        // IllegalStateException is thrown.
        viewPager.setAdapter(pagerAdapter);

        // Enlaza las pestañas con el ViewPager
        TabLayout layout = tabLayout;
        ViewPager2 pager = viewPager;
        // A new mediator links the tabs and the pager on each call. Tab page callbacks keep the
        // tab indicator in step with the pager, the select listener moves the pager when a tab is
        // tapped, and the observer rebuilds the tabs when the adapter data changes.
        TabMediator mediator = new TabMediator(layout, pager, new PrincipalStateHandler(this));
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.adapter = pager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Marked attached before the listeners are added, so a second attach of the same mediator
        // throws.
        mediator.attached = true;
        TabPageCallback pageCallback = new TabPageCallback(layout);
        pager.registerOnPageChangeCallback(pageCallback);
        TabSelectListener selectListener = new TabSelectListener(pager);
        ArrayList selectListeners = mediator.selectListeners;
        if (!selectListeners.contains(selectListener)) {
            selectListeners.add(selectListener);
        }
        // The observer receives the mediator and the code 1.
        AdapterObserver observer = new AdapterObserver(mediator, 1);
        mediator.adapter.registerAdapterDataObserver(observer);
        // Tabs are created from the adapter first, and then the selected tab and its indicator are
        // moved to the pager's current page.
        mediator.populateTabs();

        // Establece la pestaña activa
        layout.setScrollPosition(pager.getCurrentItem(), 0.0F, true, true);

        // A new PrincipalLayoutListener tied to this activity is added to the pager's view tree on
        // every call.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new PrincipalLayoutListener(this));
    }

}
