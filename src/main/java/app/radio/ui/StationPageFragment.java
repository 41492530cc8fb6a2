/*
 * Builds each page of the main pager as a bare RecyclerView whose adapter and layout depend on the
 * page number in its arguments. The favourites page is handed to FavoritesManager whole; the other
 * pages each get a new RadioListAdapter and a grid or linear layout chosen by the grid setting,
 * and both are stored in FavoritesManager's fields. Only the groups grid needs a span lookup, so
 * its headers fill a row.
 */
package app.radio.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.radio.FavoritesManager;
import brivorio.miradio.wrappers.WrapperGridLayoutManager;
import brivorio.miradio.wrappers.WrapperLinearLayoutManager;
import settings.SettingsManager;

/**
 * Una página del pager principal: 0 destacadas, 1 grupos locales, 2 favoritas.
 */
public final class StationPageFragment extends Fragment {

    /**
     * The page number travels in the arguments bundle rather than a field, so it survives the
     * system recreating the fragment.
     */
    public static StationPageFragment newInstance(int kind) {
        StationPageFragment fragment = new StationPageFragment();
        Bundle args = new Bundle();
        args.putInt("Pagina", kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // requireArguments throws if the fragment was not made through newInstance; any number
        // other than 0 or 2 builds the groups page.
        int kind = requireArguments().getInt("Pagina");
        FavoritesManager manager = FavoritesManager.getInstance();

        // Las favoritas se preparan en FavoritesManager, con su asa de arrastre
        if (kind == 2) {
            // The early return leaves this page's adapter and layout to setupRecyclerView.
            manager.setupRecyclerView(recyclerView);
            return recyclerView;
        }

        Context ctx = inflater.getContext().getApplicationContext();
        boolean grid = SettingsManager.getInstance().isGridMode(ctx);
        // 3 columnas en vertical y 6 en horizontal, como en favoritas
        int columns = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6;
        RadioListAdapter adapter = new RadioListAdapter(kind);
        // Page 0's grid gets no span lookup, so each of its items takes one column.
        if (kind == 0) {
            manager.destacadasAdapter = adapter;
            if (grid) {
                recyclerView.setLayoutManager(manager.gridLayoutFav = new WrapperGridLayoutManager(columns));
            } else {
                recyclerView.setLayoutManager(manager.linearLayoutFav = new WrapperLinearLayoutManager(RecyclerView.VERTICAL));
            }
        } else {
            manager.groupsAdapter = adapter;
            if (grid) {
                WrapperGridLayoutManager gridManager = new WrapperGridLayoutManager(columns);
                // Las cabeceras de grupo ocupan la fila entera
                gridManager.setSpanSizeLookup(new GroupSpanLookup(adapter, columns));
                recyclerView.setLayoutManager(manager.gridLayoutLocal = gridManager);
            } else {
                recyclerView.setLayoutManager(manager.linearLayoutLocal = new WrapperLinearLayoutManager(RecyclerView.VERTICAL));
            }
        }
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * En la cuadrícula de grupos, la cabecera (tipo 0) ocupa todas las columnas.
     */
    static final class GroupSpanLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
        final RadioListAdapter adapter;
        final int columns;

        GroupSpanLookup(RadioListAdapter adapter, int columns) {
            this.adapter = adapter;
            this.columns = columns;
        }

        @Override
        public int getSpanSize(int position) {
            // Example with 3 columns: a header at position 0 returns 3 and fills its row, each
            // station returns 1, so three stations share the next row.
            return adapter.getItemViewType(position) == 0 ? columns : 1;
        }
    }
}
