/*
 * Shows a StationList in a RecyclerView through an AsyncListDiffer. setStations submits a list,
 * and the diff runs on a two-thread pool held in DiffExecutorHolder. The resulting change events
 * reach this adapter through AdapterListUpdateCallback. Item count and binding both read the
 * differ's current list, so positions match the events already dispatched. Filtering is handed to
 * a StationFilter built around this adapter.
 */
package app.radio.ui;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.widget.DiffExecutorHolder;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import brivorio.miradio.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.cardview.widget.CardView;

import app.alarm.ui.ThemedActivity;
import app.compare.ItemComparator;
import config.AppConfig;
import model.Station;
import model.StationList;
import app.search.StationFilter;

import brivorio.miradio.global.ImageLoader;
import brivorio.miradio.global.ThemeColors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StationAdapter extends RecyclerView.Adapter<StationViewHolder> implements Filterable
{
	
	/**
	 * Set by casting the constructor's StationClickListener, so the object passed in must be a
	 * ThemedActivity or construction throws ClassCastException.
	 */
	public final ThemedActivity listener;
	public final AsyncListDiffer<Station> differ;
	/**
	 * Both fields start as the constructor's list; allStations is final, while visibleStations can
	 * be replaced.
	 */
	public final StationList allStations;
	public StationList visibleStations;
	
	public StationAdapter(StationList stations, StationClickListener listener)
	{
		super();
		
		// Initialize Diff Util Async Impl
		final ItemComparator userDetailsComparator = new ItemComparator(22);
		
		final AsyncListDiffer.ListListener<Station> differObserver = (previous, current) -> { };
		
		final AdapterListUpdateCallback listUpdateCallback = new AdapterListUpdateCallback(this);
		
		// Lazily create the shared two-thread pool used for diffing
		synchronized (DiffExecutorHolder.lock) {
			// The null check and the assignment run under the lock, so adapters built at the same
			// time cannot each create a pool. Once created, the pool is kept and reused by later
			// adapters.
			if (DiffExecutorHolder.executor == null) {
				DiffExecutorHolder.executor = Executors.newFixedThreadPool(2);
			}
		}
		ExecutorService executor = DiffExecutorHolder.executor;
		
		// Create the async list differ
		final AsyncDifferConfig<Station> config = new AsyncDifferConfig.Builder<Station>(userDetailsComparator).setBackgroundThreadExecutor(executor).build();
		// The differ calculates diffs on the shared executor and hands the results to
		// listUpdateCallback, which turns them into notify calls on this adapter.
		this.differ = new AsyncListDiffer<Station>(listUpdateCallback, config);
		
		differ.addListListener(differObserver);
		
		this.listener = (ThemedActivity) listener;
		
		allStations = stations;
		visibleStations = stations;
		setStations(stations);
	}
	
	
	@Override
	public int getItemCount() {
		// Counts the differ's current list, the one the change events describe.
		return differ.getCurrentList().size();
	}
	
	@Override
	public void onBindViewHolder(StationViewHolder holder, int position) {
		
		StationViewHolder h = (StationViewHolder) holder;
		Station station = differ.getCurrentList().get(position);
		h.nameView.setText(station.name);
		h.countryView.setText(station.country);
		h.countryView.setSelected(true);
		long listeners = station.listeners;
		
		h.listenersView.setText(
			AppConfig.formatNumber(
				listeners, '.', ',',
				' ', '/','¿','¡','-','('
			)
		);
		
		// The logo is loaded on every bind because holders are recycled between rows; the loader
		// is given the application context.
		ImageLoader.getInstance(h.itemView.getContext().getApplicationContext())
			.load(station.getLogoUrl(), h.logoView);
	}
	
	
	@Override
	public Filter getFilter() {
		return new StationFilter(this);
	}
	
	@Override
	public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
			.inflate(2131558449, parent, false);
		
		// The card colour is set when a holder is created, not on bind, so a bound row keeps the
		// colour it was created with.
		CardView cv = view.findViewById(R.id.stations_card);
		int color = ThemeColors.surfaceColor
			(parent.getContext().getApplicationContext());
		
		cv.setCardBackgroundColor(color);
		
		return new StationViewHolder(StationAdapter.this,view);
	}
	
	public void registerDataObserver(RecyclerView.AdapterDataObserver observer) {
		registerAdapterDataObserver(observer);
	}
	
	public void unregisterDataObserver(RecyclerView.AdapterDataObserver observer) {
		unregisterAdapterDataObserver(observer);
	}
	
	public void setStations(StationList stations)
	{
		// The differ keeps the shown list; a new list is diffed in the background and the changes
		// are dispatched on the main thread. The same instance again is no change.
		differ.submitList(stations);
	}
}
