/*
 * Routes RecyclerView adapter data-change callbacks to one of several kinds of target, chosen by
 * the int kind given at construction. Kind 0 feeds a RecyclerView's adapter-update helper. Kind 1
 * refreshes a Holder on every event. Kinds 2 and 3 react to inserts and removals in two
 * station-search activities. Kind 4 calls b(true) on its target. For kind 0, each insert, remove,
 * change or move is queued as an op in the helper's pendingUpdates. Only the first op of a batch
 * calls notifyAdapter, which either posts the child-update runnable or requests a layout.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.AdapterUpdateHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import java.util.ArrayList;

import app.radio.ui.StationAdapter;
import holder.Holder;
import brivorio.miradio.activities.ActivityBuscador;
import brivorio.miradio.activities.ActivityBuscadorDespertador;

/**
 * Observador de cambios de datos; {@code kind} elige a quién avisa.
 */
public final class ActionTask extends DataObserver {
    /**
     * Cast to a different type in each kind branch, so a target that does not match its kind
     * throws ClassCastException on the first callback that reaches that branch.
     */
    public final Object target;
    public final int kind;

    /**
     * Nothing checks that kind and target agree; the caller must pair them correctly.
     */
    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                RecyclerViewAccess.setStructureChanged(recyclerView);
                RecyclerViewAccess.processDataSetCompletelyChanged(recyclerView, true);
                // Layout is requested here only when nothing is queued. If ops are pending,
                // notifyAdapter was already called when the first of them was added.
                if (!RecyclerViewAccess.helper(recyclerView).hasPendingUpdates()) {
                    // no adapter updates => we are done
                    recyclerView.requestLayout();
                }
                return;
            }
            case 1:
                ((Holder) target).refresh();
                return;
            // Kind 4 is the only kind in run() that does anything other than kinds 0 and 1; every
            // other kind returns.
            case 4:
                ((androidx.viewpager2.adapter.b_2) target).b(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void dispatchPending() {
        // Only kinds 1 and 4 react to a pending dispatch: kind 1 refreshes directly, and kind 4
        // reuses run().
        switch (kind) {
            case 1:
                ((Holder) target).refresh();
                return;
            case 4:
                run();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        switch (kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterUpdateHelper helper = RecyclerViewAccess.helper(recyclerView);
                // i2 is the item count, so a count of zero or less queues nothing and triggers no
                // layout.
                if (i2 >= 1) {
                    ArrayList arrayList = (ArrayList) helper.pendingUpdates;
                    arrayList.add(helper.obtainUpdateOp(null, 1, i, i2));
                    // updateTypes accumulates a bitmask of the op types seen in the batch; for
                    // example, an insert (1) followed by a remove (2) leaves 1 | 2 = 3.
                    helper.updateTypes |= 1;
                    // Later ops in the same batch only append. For example, three inserts before
                    // the next layout schedule a single notify.
                    if (arrayList.size() == 1) {
                        notifyAdapter();
                    }
                }
                return;
            }
            case 1:
                ((Holder) target).refresh();
                return;
            case 2: {
                ActivityBuscador this_ = (ActivityBuscador) target;
                this_.recyclerView.scrollToPosition(0);
                // After scrolling to the top, the empty-state container is shown only when the
                // adapter has no visible stations.
                if (this_.stationAdapter.visibleStations.size() == 0) {
                    this_.containerLayout.setVisibility(View.VISIBLE);
                } else {
                    this_.containerLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                ActivityBuscadorDespertador this_ = (ActivityBuscadorDespertador) target;
                this_.recyclerView.scrollToPosition(0);
                StationAdapter stationAdapter = this_.stationAdapter;
                // Unlike kind 2, a null adapter is tolerated here, and it falls through to hiding
                // the container.
                if (stationAdapter != null && stationAdapter.visibleStations.size() == 0) {
                    this_.containerLayout.setVisibility(View.VISIBLE);
                } else {
                    this_.containerLayout.setVisibility(View.GONE);
                }
                return;
            }
            // For unlisted kinds this goes through run(), which acts only for kind 4.
            default:
                run();
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        switch (kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterUpdateHelper helper = RecyclerViewAccess.helper(recyclerView);
                // Removals use op type 2 and follow the same count guard and first-op notify rule
                // as insertions.
                if (i2 >= 1) {
                    ArrayList arrayList = (ArrayList) helper.pendingUpdates;
                    arrayList.add(helper.obtainUpdateOp(null, 2, i, i2));
                    helper.updateTypes |= 2;
                    if (arrayList.size() == 1) {
                        notifyAdapter();
                    }
                }
                return;
            }
            case 1:
                ((Holder) target).refresh();
                return;
            case 2: {
                ActivityBuscador this_ = (ActivityBuscador) target;
                this_.recyclerView.scrollToPosition(0);
                if (this_.stationAdapter.visibleStations.size() == 0) {
                    this_.containerLayout.setVisibility(View.VISIBLE);
                } else {
                    this_.containerLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                ActivityBuscadorDespertador this_ = (ActivityBuscadorDespertador) target;
                this_.recyclerView.scrollToPosition(0);
                StationAdapter stationAdapter = this_.stationAdapter;
                if (stationAdapter != null && stationAdapter.visibleStations.size() == 0) {
                    this_.containerLayout.setVisibility(View.VISIBLE);
                } else {
                    this_.containerLayout.setVisibility(View.GONE);
                }
                return;
            }
            default:
                run();
                return;
        }
    }

    /**
     * Only valid for kind 0, since target is cast to RecyclerView. The runnable is posted on the
     * next animation frame only when posting is enabled, the view has a fixed size and it is
     * attached. Otherwise the update is marked as happening during measure and a full layout is
     * requested.
     */
    public void notifyAdapter() {
        final boolean post;

        if (RecyclerViewAccess.postUpdatesOnAnimation() && RecyclerViewAccess.hasFixedSize((RecyclerView) target)
                && RecyclerViewAccess.isAttached((RecyclerView) target)) {
            post = true;
        } else {
            RecyclerViewAccess.setAdapterUpdateDuringMeasure((RecyclerView) target);
            ((RecyclerView) target).requestLayout();
            post = false;
        }
        if (post) {
            ((RecyclerView) target).postOnAnimation(RecyclerViewAccess.updateChildViewsRunnable((RecyclerView) target));
        }
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        switch (kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterUpdateHelper helper = RecyclerViewAccess.helper(recyclerView);
                // Changes use op type 4 and carry the payload obj inside the op, so it reaches the
                // later update.
                if (i2 >= 1) {
                    ArrayList arrayList = (ArrayList) helper.pendingUpdates;
                    arrayList.add(helper.obtainUpdateOp(obj, 4, i, i2));
                    helper.updateTypes = 4 | helper.updateTypes;
                    if (arrayList.size() == 1) {
                        notifyAdapter();
                    }
                }
                return;
            }
            case 1:
                ((Holder) target).refresh();
                return;
            case 4:
                run();
                return;
            // Kinds 2 and 3 and any unlisted kind defer to the superclass for changes.
            default:
                super.onItemRangeChanged(i, i2, obj);
        }
    }

    @Override
    public void onItemRangeMoved(int i, int i2) {
        switch (kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) target;
                RecyclerViewAccess.assertNotInLayoutOrScroll(recyclerView, null);
                AdapterUpdateHelper helper = RecyclerViewAccess.helper(recyclerView);
                // Here i and i2 are the from and to positions, not a count, so a move onto the
                // same position is dropped. Moves use op type 8.
                if (i != i2) {
                    ArrayList arrayList = (ArrayList) helper.pendingUpdates;
                    arrayList.add(helper.obtainUpdateOp(null, 8, i, i2));
                    helper.updateTypes = 8 | helper.updateTypes;
                    if (arrayList.size() == 1) {
                        notifyAdapter();
                    }
                }
                return;
            }
            case 1:
                ((Holder) target).refresh();
                return;
            case 4:
                run();
                return;
            // Kinds 2 and 3 ignore moves.
            default:
                return;
        }
    }
}
