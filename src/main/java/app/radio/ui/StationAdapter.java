package app.radio.ui;

import app.widget.AdapterUpdateCallback;
import app.widget.BaseViewHolder;
import app.widget.DiffExecutorHolder;
import app.widget.DiffTask;
import app.widget.ListChangeObserver;
import app.widget.ListDiffer;
import app.widget.RecyclerAdapter;

import android.support.v4.media.session.q_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.cardview.widget.CardView;

import app.alarm.ui.ThemedActivity;
import app.compare.ItemComparator;
import app.config.AppConfig;
import app.radio.model.Station;
import app.radio.model.StationList;
import app.search.StationFilter;

import com.google.android.gms.internal.ads.Ic;
import com.google.android.gms.internal.measurement.W1_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Station list adapter. List replacements go through ListDiffer, which diffs two non-null lists on
 * a shared executor.
 */
public final class StationAdapter extends RecyclerAdapter implements Filterable
{
	
	public final ThemedActivity listener;
	public final ListDiffer differ;
	public final StationList allStations;
	public StationList visibleStations;
	
	public StationAdapter(StationList stations, StationClickListener listener)
	{
		super();
		
		// Initialize Diff Util Async Impl
		final ItemComparator userDetailsComparator = new ItemComparator(22);
		
		final ListChangeObserver differObserver = new ListChangeObserver(this);
		
		final AdapterUpdateCallback listUpdateCallback = new AdapterUpdateCallback(this, 0);
		
		// Lazily create the shared two-thread pool used for diffing
		synchronized (DiffExecutorHolder.lock) {
			if (DiffExecutorHolder.executor == null) {
				DiffExecutorHolder.executor = Executors.newFixedThreadPool(2);
			}
		}
		ExecutorService executor = DiffExecutorHolder.executor;
		
		// Create the async list differ
		final q_2 config = new q_2(executor, 3, userDetailsComparator);
		this.differ = new ListDiffer(listUpdateCallback, config);
		
		differ.listeners.add(differObserver);
		
		// The listener must be a ThemedActivity. Any other StationClickListener makes this cast
		// throw ClassCastException.
		this.listener = (ThemedActivity) listener;
		
		// allStations keeps the list passed in. visibleStations starts as that same object and is
		// what the adapter counts and binds.
		allStations = stations;
		visibleStations = stations;
		setStations(stations);
	}
	
	
	@Override
	public int getItemCount() {
		// Counts visibleStations, not the differ's current list.
		return visibleStations.size();
	}
	
	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		
		StationViewHolder h = (StationViewHolder) holder;
		Station station = (Station) visibleStations.get(position);
		h.nameView.setText(station.name);
		h.countryView.setText(station.country);
		// TextView marquee scrolling only runs while the view is selected. This enables it if the
		// layout uses marquee.
		h.countryView.setSelected(true);
		long listeners = station.listeners;
		
		h.listenersView.setText(
			AppConfig.formatNumber(
				listeners, '.', ',',
				' ', '/','¿','¡','-','('
			)
		);
		
		Ic.g(h.itemView.getContext().getApplicationContext())
			.d(station.getLogoUrl(), h.logoView);
	}
	
	
	@Override
	public Filter getFilter() {
		// A new filter is created on every call.
		return new StationFilter(this);
	}
	
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
			.inflate(2131558449, parent, false);
		
		CardView cv = view.findViewById(R.id.stations_card);
		int color = W1_2.i
			(parent.getContext().getApplicationContext());
		
		cv.setCardBackgroundColor(color);
		
		return new StationViewHolder(StationAdapter.this,view);
	}
	
	public void setStations(StationList stations)
	{
		ListDiffer listDiffer = differ;
		// The counter is bumped before any early return, and DiffTask receives the value for this
		// call.
		int generation = ++listDiffer.generation;
		StationList previous = listDiffer.currentList;
		// Same instance means no work, so a list mutated in place is not re-diffed.
		if (stations == previous) {
			return;
		}
		
		AdapterUpdateCallback callback = listDiffer.callback;
		// Null clears everything as one removal of the previous size. For example, 12 stations
		// gives onRemoved(0, 12).
		if (stations == null) {
			int size = previous.size();
			listDiffer.currentList = null;
			callback.onRemoved(0, size);
			listDiffer.onCurrentListChanged();
			return;
		}
		
		// The first non-null list is inserted whole without diffing.
		if (previous == null) {
			listDiffer.currentList = stations;
			callback.onInserted(0, stations.size());
			listDiffer.onCurrentListChanged();
			return;
		}
		
		// Both lists are present: compute the difference in the background
		((ExecutorService) listDiffer.config.C).execute(new DiffTask(listDiffer, previous, stations, generation));
	}
}
