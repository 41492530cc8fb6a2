package app.radio;


import app.radio.ui.RadioListAdapter;
import app.radio.ui.ReorderableAdapter;

import storage.StationXmlIo;
import analytics.AnalyticsTracker;
import config.AppConfig;
import model.ListEntry;
import model.Station;
import model.StationGroup;
import model.StationList;
import settings.SettingsManager;

import sorting.StationComparator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import brivorio.miradio.global.AppPreferences;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import brivorio.miradio.wrappers.WrapperGridLayoutManager;
import brivorio.miradio.wrappers.WrapperLinearLayoutManager;

/**
 * FavoritesManager
 * <p>
 * Singleton que mantiene las listas de emisoras (favoritas, destacadas y grupos),
 * gestiona los favoritos y las expone al UI a través de los adapters.
 */
public final class FavoritesManager {

    // =========================================================
    // Singleton
    // =========================================================

    public static FavoritesManager instance;

    /**
     * The instance is created lazily without synchronization, so the first call should come from a
     * single thread.
     */
    public static FavoritesManager getInstance() {
        if (instance == null) instance = new FavoritesManager();
        return instance;
    }

    // =========================================================
    // Executor y Futures
    // =========================================================

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The futures keep the last task submitted of each kind, so a later call can cancel it.
     */
    public Future                loadFuture;
    public Future                saveFuture;
    public Future                refreshFuture;

    // =========================================================
    // Estado
    // =========================================================

    /** Si está activo, toggleFavorite no hace nada. */
    public boolean initialized = false;

    /** Si está activo, refresh no lanza una nueva tarea. */
    public static boolean refreshRunning;

    public static boolean favoriteBusy;

    /** Si está activo, hay una recarga de las listas desde los ficheros en curso (RadioUpdateTask modo 0). */
    public static boolean isReloading;

    // =========================================================
    // Datos de emisoras
    // =========================================================

    /** Favoritas del usuario. */
    public final StationList favoritas = new StationList();

    /** Emisoras destacadas (lista plana). */
    public final StationList destacadas = new StationList();

    /** Grupos originales de emisoras. */
    public final ArrayList<StationGroup> groups = new ArrayList<>();

    /** Grupos convertidos a entradas de lista (una por grupo con sus emisoras como hijas). */
    public ArrayList<ListEntry> groupedStations = new ArrayList<>();

    /**
     * Lista plana: destacadas + emisoras de grupos que no son Internet + emisoras de Internet.
     */
    public final StationList flatList = new StationList();

    /** Los grupos con el nombre que usa el servicio del reproductor. */
    public final ArrayList<StationGroup> categories = groups;

    /** Última resolución de una lista de reproducción (.m3u/.pls) lanzada por el reproductor. */
    public Future playlistTask;

    /** El reproductor marca la emisora que suena (playing). */
    public final void setPlaying(Station r, Boolean value) {
        setSecondaryFlag(r, value);
    }

    /** El reproductor marca la emisora elegida (selected). */
    public final void setSelected(Station r, Boolean value) {
        setPrimaryFlag(r, value);
    }

    public static boolean hasStoredStations(Context ctx) {
        return hasCachedStations(ctx);
    }

    public final void loadStations(Context ctx, boolean undo) {
        refresh(ctx, undo);
    }

    /** Las mismas listas con los nombres que usa RadioUpdateTask. */
    public final StationList featuredStations = destacadas;
    public final StationList favoriteStations = favoritas;

    // =========================================================
    // Adaptadores de RecyclerView
    // =========================================================

    /** Adaptador de favoritas. */
    public ReorderableAdapter adapter;

    /** Adaptador de los grupos. */
    public RadioListAdapter groupsAdapter;

    /** Adaptador de destacadas. */
    public RadioListAdapter  destacadasAdapter;

    /** Último valor recibido en refresh(). */
    public boolean forceRefresh;

    // =========================================================
    // LayoutManagers por pestaña
    // =========================================================

    public WrapperLinearLayoutManager linearLayoutFav;
    public WrapperGridLayoutManager   gridLayoutFav;

    public WrapperLinearLayoutManager linearLayout;
    public WrapperGridLayoutManager   gridLayout;

    public WrapperLinearLayoutManager linearLayoutLocal;
    public WrapperGridLayoutManager   gridLayoutLocal;


    // =========================================================
    // Setup de RecyclerView
    // =========================================================

    /**
     * Configura el layout manager (list/grid) y el adaptador de favoritas en el RecyclerView.
     * Crea el adaptador si es la primera vez y le vincula su ItemTouchHelper.
     */
    public final void setupRecyclerView(final RecyclerView recyclerView) {
        // The application context is used so the layout managers do not hold on to an activity.
        final Context ctx = recyclerView.getContext().getApplicationContext();

        // Lista o cuadrícula según la configuración
        if (SettingsManager.getInstance().isGridMode(ctx)) {
            // The grid has 3 columns in portrait and 6 in landscape.
            recyclerView.setLayoutManager(
                    gridLayout = new WrapperGridLayoutManager(ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6));
        }
        else {
            recyclerView.setLayoutManager(
                    linearLayout = new WrapperLinearLayoutManager(RecyclerView.VERTICAL));
        }

        // The adapter is created only once and then reused on later setups, so its data and touch
        // helper survive a RecyclerView being recreated.
        if (adapter == null) adapter = new ReorderableAdapter();

        // Vincula el ItemTouchHelper del adaptador a este RecyclerView
        // (ItemTouchHelper.attachToRecyclerView: no hace nada si ya está en este RecyclerView; si estaba en otro, se desvincula de él)
        adapter.touchHelper.attachToRecyclerView(recyclerView);

        // The adapter is set last, after the layout manager and the touch helper are ready.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Marca o desmarca una emisora como favorita, notifica al servicio, actualiza la UI
     * y persiste el cambio en favoritas.xml.
     *
     * <p>Si las destacadas están vacías, el cambio se deja pendiente (PendienteFavorito)
     * y se resuelve en mergePendingFavorites.
     */
    public final void toggleFavorite(final Context ctx, final Station station) {
        // The method returns immediately while initialized is true, so neither the station flag
        // nor any list changes in that state.
        if (initialized) return;
        // The new value is computed once and reused below. That keeps the group or destacadas copy
        // in step with the station passed in, even when they are different instances.
        boolean nuevo = !station.favorite;
        station.favorite = nuevo;

        ctx.sendBroadcast(
                new Intent("Servicio.Marcar.Emisora.Favorita")
                        .setPackage(ctx.getPackageName())
                        .putExtra("Extra",         station.id)
                        .putExtra("Boolean_Extra", station.favorite)
                        .putExtra("App_Flavor",    AppConfig.getFlavor()));

        // The analytics event is logged only when a station is marked, never when it is unmarked.
        if (station.favorite) {
            Bundle b = new Bundle();
            b.putString("EmisoraFavorita", station.name);
            AnalyticsTracker.getInstance(ctx).logEvent("MarcaFavorita", b);
        }

        // Actualiza el adaptador si las destacadas están cargadas
        if (!destacadas.isEmpty()) {
            // Quita o añade la emisora en favoritas
            if (favoritas.containsId(station.id)) {
                // The position is read before the removal, because after removeById the id can no
                // longer be found. The adapter needs the old index to animate the removed row.
                int pos = favoritas.indexOfId(station.id);
                favoritas.removeById(station.id);
                // This notification only runs when the adapter already exists. Without an adapter,
                // favoritas still changes and the next setAdapter shows the new state.
                if (adapter != null) adapter.notifyItemRangeRemoved(pos, 1);
            } else {
                favoritas.add(station);
                // The position is looked up after add, so it is the index where the station really
                // landed. The adapter insert notification must use that index.
                int pos = favoritas.indexOfId(station.id);
                if (adapter != null) adapter.notifyItemRangeInserted(pos, 1);
            }

            // Actualiza la marca en su grupo o en destacadas
            if (!destacadas.containsId(station.id)) {
                for (int j = 0; j < groups.size(); j++) {
                    if (groups.get(j).stations.containsId(station.id)) {
                        groups.get(j).stations.findById(groups.get(j).stations.findById(station.id).id).favorite = nuevo;
                        int pos = j + 1 + groups.get(j).stations.indexOfId(station.id);
                        if (groupsAdapter != null) groupsAdapter.notifyItemChanged(pos);
                        break;
                    }
                }
            } else {
                destacadas.findById(station.id).favorite = nuevo;
                int pos = destacadas.indexOfId(station.id);
                if (destacadasAdapter != null) destacadasAdapter.notifyItemChanged(pos);
            }

            // favoritas.xml is written only when destacadas is loaded. Otherwise the change is
            // held as pending and applied by mergePendingFavorites.
            StationXmlIo.save(ctx, favoritas, "favoritas.xml");
            ctx.sendBroadcast(
                    new Intent("Activity.Marca.Favorito")
                            .setPackage(ctx.getPackageName())
                            .putExtra("App_Flavor", AppConfig.getFlavor()));

        } else {
            // Las destacadas aún no están cargadas → pendiente para cuando se carguen
            SettingsManager.getInstance().pendingFavorite = true;
            // The pending flag is kept both in memory and in preferences, so a pending change
            // survives a process restart until mergePendingFavorites clears it.
            AppPreferences.get(ctx).edit().putBoolean("PendienteFavorito", true).apply();
            SettingsManager.getInstance().saveStation(ctx, station);
        }

        // The notification refresh is broadcast in both branches, including when the change is
        // left pending.
        ctx.sendBroadcast(
                new Intent("Servicio.Actualizar.Notificacion")
                        .setPackage(ctx.getPackageName())
                        .putExtra("Extra",      "Notificacion.Origen.Marcar.Favorito")
                        .putExtra("App_Flavor", AppConfig.getFlavor()));
    }

    /**
     * Ordena las favoritas, notifica al adaptador y las guarda en favoritas.xml.
     */
    public final void sortAndSaveFavorites(final Context ctx) {
        // StationComparator is created with mode 1. After sorting, every row may have moved, so
        // the whole range 0..size is notified as changed.
        Collections.sort(favoritas, new StationComparator(1));
        int size = favoritas.size();
        if (adapter != null) adapter.notifyItemRangeChanged(0, size, null);

        StationXmlIo.save(ctx, favoritas, "favoritas.xml");
    }

    /**
     * Reconstruye flatList: destacadas, después las emisoras de los grupos que no son
     * "INTERNET" y al final las de "INTERNET".
     */
    public final void rebuildFlatList() {
        flatList.clear();
        StationList locales = new StationList();
        StationList internet = new StationList();
        StationList resultado = new StationList();
        for (StationGroup g : groups) {

            // Group names are compared after NFD normalization, removal of non-ASCII characters
            // and US upper-casing. This way "Internet", "internet" and accented spellings all
            // match "INTERNET".
            if (Normalizer.normalize(g.name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toUpperCase(Locale.US).equals("INTERNET"))
                internet.addAll(g.stations);
            else
                locales.addAll(g.stations);
        }
        // The order is fixed: destacadas first, then the other groups, then the INTERNET groups. A
        // station present in several sources appears more than once.
        resultado.addAll(destacadas);
        resultado.addAll(locales);
        resultado.addAll(internet);
        flatList.addAll(resultado);
    }

    /**
     * Devuelve la posición del primer item visible del layout manager de la pestaña indicada.
     *
     * @return posición del primer item visible, o -1 si no hay layout manager.
     */
    public final int findFirstVisiblePosition(int position) {
        // Tab 0 is the featured list (the *Fav managers). Tab 1 uses the local managers only when
        // the app has more than one list; otherwise it uses the general managers, the favorites'.
        // For each tab, the linear manager is checked before the grid one.
        if (position == 0) {
            if (linearLayoutFav != null) return linearLayoutFav.findFirstVisibleItemPosition();
            if (gridLayoutFav   != null) return gridLayoutFav.findFirstVisibleItemPosition();
        }
        else if (position == 1 && !AppConfig.isSingleList()) {
            if (linearLayoutLocal != null) return linearLayoutLocal.findFirstVisibleItemPosition();
            if (gridLayoutLocal   != null) return gridLayoutLocal.findFirstVisibleItemPosition();
        }
        else {
            if (linearLayout != null) return linearLayout.findFirstVisibleItemPosition();
            if (gridLayout   != null) return gridLayout.findFirstVisibleItemPosition();
        }
        // -1 means that no layout manager exists for the requested tab.
        return -1;
    }

    // =========================================================
    // Archivos en caché
    // =========================================================

    public static boolean hasCachedStations(Context ctx) {
        // In single-list mode only destacadas.xml is required; otherwise locales.xml must also
        // exist.
        if (AppConfig.isSingleList()) {
            return new File(ctx.getFilesDir() + "/Emisoras/destacadas.xml").exists();
        }
        else {
            return new File(ctx.getFilesDir() + "/Emisoras/destacadas.xml").exists() &&
                    new File(ctx.getFilesDir() + "/Emisoras/locales.xml"    ).exists();
        }
    }

    /**
     * Resuelve el favorito pendiente y sustituye cada favorita por la misma emisora de
     * destacadas o de los grupos; guarda el resultado en favoritas.xml.
     */
    public final void mergePendingFavorites(Context ctx) {
        // ── Favorito pendiente ─────────────────────────────────────
        // Si el usuario marcó una favorita antes de cargarse las destacadas,
        // el cambio quedó pendiente y se aplica ahora.
        if (SettingsManager.getInstance().pendingFavorite == null)
            SettingsManager.getInstance().pendingFavorite = AppPreferences.get(ctx).getBoolean("PendienteFavorito", false);
        // pendingFavorite starts null until read. It is loaded from preferences once, with false
        // as the default when the key is absent.
        boolean hadPending = SettingsManager.getInstance().pendingFavorite;
        if (SettingsManager.getInstance().pendingFavorite) {
            Station name = SettingsManager.getInstance().loadStation(ctx);
            if (name != null) {
                if (favoritas.containsId(name.id)) {
                    // The stored station carries its final favorite state. It is removed only if
                    // it was unmarked and added only if it was marked, so applying it twice has
                    // the same result.
                    if(!name.favorite) favoritas.removeById(name.id);
                } else {
                    // Se añade a favoritas si quedó marcada
                    if( name.favorite) favoritas.add(name);
                }
            }
            // The flag is cleared even when loadStation returns null, so a missing saved station
            // does not leave the pending state stuck.
            SettingsManager.getInstance().pendingFavorite = false;
            AppPreferences.get(ctx).edit().putBoolean("PendienteFavorito", false).apply();
        }
        // Sincronizar favoritas con destacadas y grupos:
        // cada favorita se sustituye por la instancia de destacadas o del grupo, marcada como favorita.
        // Si no está en ninguno y las destacadas están cargadas, se quita de favoritas.
        StationList favCopy = new StationList();
        // The loop iterates over a copy because favoritas is modified inside it by removeById and
        // add. Iterating favoritas itself would break the iteration.
        favCopy.addAll(favoritas);
        for (Station fav : favCopy) {
            boolean enDestacadas = destacadas.containsId(fav.id);
            if (!enDestacadas) {
                // También comprobar en grupos
                for (StationGroup g : groups) {
                    if (g.stations.containsId(fav.id)) {
                        enDestacadas = true;
                        g.stations.findById(fav.id).favorite=true;
                        // Remove plus add replaces the favorite with the group's instance, so
                        // later flag changes on that instance are seen by both lists. The entry
                        // moves to the end of favoritas.
                        favoritas.removeById(fav.id);
                        favoritas.add(g.stations.findById(fav.id));
                        break;
                    }
                }
            } else {
                destacadas.findById(fav.id).favorite=true;
                favoritas.removeById(fav.id);
                favoritas.add(destacadas.findById(fav.id));
            }
            // A favorite is dropped only when destacadas is loaded and the id is in neither
            // destacadas nor any group. With empty destacadas, unknown favorites are kept.
            if (!destacadas.isEmpty() && !enDestacadas) favoritas.removeById(fav.id);
        }
        // Nothing is written when favoritas was empty before the merge and no pending change applied.
        if(hadPending || !favCopy.isEmpty()) StationXmlIo.save(ctx, favoritas, "favoritas.xml");

    }

    /**
     * Asigna primaryFlag a la emisora en destacadas, favoritas y en el primer grupo que
     * la contenga, y notifica al adaptador correspondiente.
     */
    /** Igual que setPrimaryFlag (nombre usado por la pantalla principal). */
    public final void markPlayed(Station r, Boolean value) {
        setPrimaryFlag(r, value);
    }

    /** Igual que setSecondaryFlag (nombre usado por la pantalla principal). */
    public final void markPlaying(Station r, Boolean value) {
        setSecondaryFlag(r, value);
    }

    public final void setPrimaryFlag(Station r, Boolean value) {
        // Each list is updated on its own copy, and only the first group containing the id is
        // changed.
        int idx, pos;
        if (destacadas.containsId(r.id)) {
            destacadas.findById(r.id).selected = value;
            pos = destacadas.indexOfId(r.id);
            if (destacadasAdapter != null) destacadasAdapter.notifyItemChanged(pos);
        }
        if (favoritas.containsId(r.id)) {
            favoritas.findById(r.id).selected = value;
            pos = favoritas.indexOfId(r.id);
            if (adapter != null) adapter.notifyItemChanged(pos);
        }
        for (idx = 0; idx < groups.size(); idx++) {
            if (groups.get(idx).stations.containsId(r.id)) {
                groups.get(idx).stations.findById(groups.get(idx).stations.findById(r.id).id).selected = value;
                pos = idx + 1 + groups.get(idx).stations.indexOfId(r.id);
                if (groupsAdapter != null) groupsAdapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    /**
     * Asigna secondaryFlag a la emisora en destacadas, favoritas y en el primer grupo que
     * la contenga, y notifica al adaptador correspondiente.
     */
    public final void setSecondaryFlag(Station r, Boolean value) {
        // A null station is ignored here, unlike in setPrimaryFlag.
        if (r == null) return;
        int idx, pos;
        if (destacadas.containsId(r.id)) {
            destacadas.findById(r.id).playing = value;
            pos = destacadas.indexOfId(r.id);
            if (destacadasAdapter != null) destacadasAdapter.notifyItemChanged(pos);
        }
        if (favoritas.containsId(r.id)) {
            favoritas.findById(r.id).playing = value;
            pos = favoritas.indexOfId(r.id);
            if (adapter != null) adapter.notifyItemChanged(pos);
        }
        for (idx = 0; idx < groups.size(); idx++) {
            if (groups.get(idx).stations.containsId(r.id)) {
                groups.get(idx).stations.findById(groups.get(idx).stations.findById(r.id).id).playing = value;
                pos = idx + 1 + groups.get(idx).stations.indexOfId(r.id);
                if (groupsAdapter != null) groupsAdapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    // =========================================================
    // Refresh en background
    // =========================================================

    /**
     * Guarda {@code undo} en forceRefresh y lanza la tarea de actualización en el executor,
     * cancelando la anterior.
     *
     * @param ctx  contexto
     * @param undo valor para forceRefresh
     */
    public final void refresh(Context ctx, boolean undo) {
        // forceRefresh is stored even when the call returns early below, so a running task can
        // read the latest value.
        forceRefresh = undo;

        // Si ya está en curso, ignoramos
        if (refreshRunning) return;

        // Cancela la tarea anterior y lanza una nueva
        Future f = refreshFuture;
        // The previous task is cancelled with interruption before a new one is submitted. The
        // executor is single-threaded, so tasks run one at a time in submission order.
        if (f != null) f.cancel(true);
        RadioUpdateTask task = new RadioUpdateTask(this, ctx, 1);
        refreshFuture = executor.submit(task);
    }

    /**
     * Si el paquete de la app no es el esperado, borra destacadas.xml, favoritas.xml y
     * locales.xml de la carpeta Emisoras.
     *
     * @param ctx Contexto usado para resolver las rutas.
     * @return {@code true} si el paquete no es el esperado.
     */
    public static boolean hasNoLocalCopies(final Context ctx) {
        // The prefix is compared on the lower-cased package name. For any other package the three
        // cached lists are deleted and true is returned.
        if (!ctx.getPackageName().toLowerCase(Locale.US).startsWith("samplestudio.tuneapp")) {
            try {
                // ── destacadas.xml ────────────────────────────────────────────────────────
                File destacadas = new File(ctx.getFilesDir()+"/Emisoras/destacadas.xml");
                if (destacadas.exists()) {
                    try { destacadas.delete(); }
                    catch (Exception e) {
                        AnalyticsTracker.getInstance(ctx).logException(e);
                    }
                }

                // ── favoritas.xml ─────────────────────────────────────────────────────────
                File favoritas = new File(ctx.getFilesDir() + "/Emisoras/favoritas.xml");
                if (favoritas.exists()) {
                    try { favoritas.delete(); }
                    catch (Exception e) {
                        AnalyticsTracker.getInstance(ctx).logException(e);
                    }
                }

                // ── locales.xml ───────────────────────────────────────────────────────────
                File locales = new File(ctx.getFilesDir()+"/Emisoras/locales.xml");
                if (locales.exists()) {
                    try { locales.delete(); }
                    catch (Exception e) {
                        AnalyticsTracker.getInstance(ctx).logException(e);
                    }
                }
            } catch (Exception e) {
                AnalyticsTracker.getInstance(ctx).logException(e);
            }
            // true is returned even if a delete failed. Failures are only logged.
            return true;
        }
        return false;
    }

    // =========================================================
    // Texto ofuscado
    // =========================================================
    /**
     * Descifra un texto ofuscado: reordena sus caracteres y después sustituye cada uno
     * según una tabla fija.
     */
    public static String unscrambleText(String s) {

        // Separa los caracteres de posición impar (l_p1, en orden) y los de posición par
        // (l_p2, en orden inverso). Si la longitud es impar, el último va a l_p1.
        StringBuilder l_p1 = new StringBuilder();
        StringBuilder l_p2 = new StringBuilder();
        // When the length is odd, the last character has no partner and goes to the end of l_p1.
        // With "abc", l_p1 is "bc" and l_p2 is "a", giving "bca". An empty string skips the loop
        // and returns "".
        for (int a = 0; a <= s.length() - 1; a += 2)
            if (a == s.length() - 1) {
                l_p1.append(s.substring(s.length() - 1));
            } else {
                l_p1.append(s, a + 1, a + 2);
                l_p2.insert(0, s.charAt(a));
            }

        // Une ambas partes.
        s = l_p1 + l_p2.toString();

        // Cambia cada dígito por su opuesto.
        //      (9->0, 8->1, ... 2->7, 1->8, 0->9)
        // Cambia las letras d..z por su opuesta en ese tramo.
        //      (d->z, e->y, ... y->e, z->d)
        // Cambia 'a' por '/', 'b' por ':' y 'c' por '.'.
        // Cambia '.' por 'c', '/' por 'a' y ':' por 'b'.
        // El resto de caracteres se copia igual.

        int h = s.length() - 1;
        // Worked example: "bdca" maps to ":z./", because b→':', d→'z', c→'.' and a→'/'. The
        // mapping is case-sensitive, so upper-case letters fall through to default and are copied
        // unchanged.
        StringBuilder result = new StringBuilder();
        for (int a = 0;a <= h;a++) {
            String l_char = s.substring(a, a + 1);
            switch (l_char) {
                case "0":
                    result.append("9");
                    break;
                case "1":
                    result.append("8");
                    break;
                case "2":
                    result.append("7");
                    break;
                case "3":
                    result.append("6");
                    break;
                case "4":
                    result.append("5");
                    break;
                case "5":
                    result.append("4");
                    break;
                case "6":
                    result.append("3");
                    break;
                case "7":
                    result.append("2");
                    break;
                case "8":
                    result.append("1");
                    break;
                case "9":
                    result.append("0");
                    break;
                case "a":
                    result.append("/");
                    break;
                case "b":
                    result.append(":");
                    break;
                case "c":
                    result.append(".");
                    break;
                case "d":
                    result.append("z");
                    break;
                case "e":
                    result.append("y");
                    break;
                case "f":
                    result.append("x");
                    break;
                case "g":
                    result.append("w");
                    break;
                case "h":
                    result.append("v");
                    break;
                case "i":
                    result.append("u");
                    break;
                case "j":
                    result.append("t");
                    break;
                case "k":
                    result.append("s");
                    break;
                case "l":
                    result.append("r");
                    break;
                case "m":
                    result.append("q");
                    break;
                case "n":
                    result.append("p");
                    break;
                case "o":
                    // 'o' is the midpoint of the d..z range, so it maps to itself.
                    result.append("o");
                    break;
                case "p":
                    result.append("n");
                    break;
                case "q":
                    result.append("m");
                    break;
                case "r":
                    result.append("l");
                    break;
                case "s":
                    result.append("k");
                    break;
                case "t":
                    result.append("j");
                    break;
                case "u":
                    result.append("i");
                    break;
                case "v":
                    result.append("h");
                    break;
                case "w":
                    result.append("g");
                    break;
                case "x":
                    result.append("f");
                    break;
                case "y":
                    result.append("e");
                    break;
                case "z":
                    result.append("d");
                    break;
                case ".":
                    result.append("c");
                    break;
                case "/":
                    result.append("a");
                    break;
                case ":":
                    result.append("b");
                    break;
                default:
                    // Any character the table does not list, including upper case, spaces and
                    // other punctuation, is copied as it is.
                    result.append(s, a, a + 1);
                    break;
            }
        }
        return result.toString();
    }

    /** setStations con el nombre que usa RadioUpdateTask. */
    public void setLocalStations(ArrayList stations) {
        setStations(stations);
    }

    /** Tras recargar las listas: aplica el favorito pendiente y sincroniza las favoritas (mergePendingFavorites). */
    public final void refresh(Context ctx) {
        mergePendingFavorites(ctx);
    }

    /**
     * Tras recargar las listas: rehace la lista plana del buscador (rebuildFlatList) y avisa a los
     * adaptadores de las pestañas, que leen las listas en vivo.
     */
    public final void notifyStationsChanged() {
        rebuildFlatList();
        // The lists were replaced on the task's thread; the tabs hear it on the main thread, so a
        // card of a list that is now shorter (a failed update leaves no lists) is not tapped
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (destacadasAdapter != null) destacadasAdapter.notifyDataSetChanged();
            if (groupsAdapter != null) groupsAdapter.notifyDataSetChanged();
            if (adapter != null) adapter.notifyDataSetChanged();
        });
    }

    // =========================================================
    // Grupos de emisoras
    // =========================================================

    /**
     * Sustituye los grupos por los recibidos y reconstruye groupedStations con una entrada
     * por grupo (con su texto descifrado) que contiene una entrada por emisora.
     */
    public void setStations(ArrayList stations) {
        int i, j;
        // groups takes the received elements, which the code treats as StationGroup instances.
        groups.clear();
        groupedStations.clear();
        groups.addAll(stations);

        // The new list is built in a local variable and assigned at the end, so groupedStations is
        // replaced as a whole rather than filled up gradually.
        ArrayList groupedStations = new ArrayList<>();
        for (j = 0; j < stations.size(); j++) {

            StationGroup station = (StationGroup) stations.get(j);
            // Each group entry gets the name and the unscrambled text of its group, and one child
            // entry per station, in the same order.
            ListEntry radioGroup = new ListEntry(station.name, FavoritesManager.getInstance().unscrambleText(station.encoded));
            for (i = 0; i < station.stations.size(); i++) {
                Station radio = station.stations.get(i);
                radioGroup.children.add(new ListEntry(radio));
            }
            groupedStations.add(radioGroup);
        }
        this.groupedStations = groupedStations;
    }

}
