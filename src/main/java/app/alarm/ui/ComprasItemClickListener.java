/*
 * Click handler shared by two screens, with the meaning of its four fields set by the constructor
 * used. For a group row it collapses the first group it finds expanded, reinserts the clicked
 * group's stored children into the shared list, reports each change to the groups adapter held by
 * FavoritesManager, then scrolls the clicked group to the top. For a purchase card it passes the
 * stored product and offer objects to BillingManager.launchPurchase.
 */
package app.alarm.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.radio.ui.RadioListAdapter;
import billing.BillingManager;
import model.ListEntry;
import brivorio.miradio.activities.ActivityCompras;
import app.radio.FavoritesManager;
import settings.SettingsManager;

/**
 * One listener class serves two screens: action 2 expands or collapses groups in the local groups
 * list, and actions 0 and 1 start a purchase.
 */
public final class ComprasItemClickListener implements View.OnClickListener {

    /**
     * Fields are untyped because each constructor fills them differently: for action 2 they hold
     * the clicked entry, the displayed list and a Context; for purchases they hold the
     * ActivityCompras, the product object and the offer object.
     */
    public final int action;
    public final Object source;
    public final Object data;
    public final Object extra;

    public ComprasItemClickListener(ListEntry entry, ArrayList list, Context context) {
        this.action = 2;
        this.source = entry;
        this.data = list;
        this.extra = context;
    }

    public ComprasItemClickListener(ActivityCompras compras, String productId, String planId, q1.i productDetails, q1.h_2 offerDetails, int action) {
        this.action = action;
        this.source = compras;
        this.data = productDetails;
        this.extra = offerDetails;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 2: {
                ListEntry gbr = (ListEntry) source;
                // A non-empty children list means the group is collapsed, with its rows kept
                // outside the displayed list; this is read before the loop below, which may
                // replace children lists.
                boolean hasSub = !gbr.children.isEmpty();
                ArrayList list = (ArrayList) data;
                ArrayList pRb = list;
                int i = 0;
                boolean flag = false;
                int items_cont = 0;
                Iterator iterator = list.iterator();

                // Contrae el primer grupo que se encuentre desplegado
                while (true) {
                    if (!iterator.hasNext()) {
                        i = 0;
                        break;
                    }

                    ListEntry subGbr = (ListEntry) iterator.next();
                    // An entry with an empty children list is taken as expanded: the following
                    // type 1 rows are moved out of the list into a fresh children list and
                    // counted. For example, a group at index 2 followed by three type 1 rows
                    // leaves i = 3 and items_cont = 3.
                    if (subGbr.children.isEmpty()) {
                        subGbr.children = new ArrayList();
                        int cont = 0;

                        while (pRb.size() > pRb.indexOf(subGbr) + 1 && ((ListEntry) pRb.get(pRb.indexOf(subGbr) + 1)).type == 1) {
                            subGbr.children.add((ListEntry) pRb.remove(pRb.indexOf(subGbr) + 1));
                            ++cont;
                        }

                        flag = true;
                        i = pRb.indexOf(subGbr) + 1;
                        items_cont = cont;
                        // Breaking right away matters, since the list was just modified through
                        // pRb and the iterator must not be advanced afterwards.
                        break;
                    }
                }

                // Read after the collapse so the index already accounts for the rows just removed.
                int gbr_pos = pRb.indexOf(gbr);
                if (hasSub) {
                    int pos = gbr_pos + 1;

                    for (Iterator childIterator = gbr.children.iterator(); childIterator.hasNext(); ++pos) {
                        ListEntry item = (ListEntry) childIterator.next();
                        // Children go back in their stored order right after the group; pos ends
                        // one past the last inserted row, so inserted is the child count, e.g. a
                        // group at 3 with 4 children gives pos 8 and 4 rows.
                        pRb.add(pos, item);
                    }
                    gbr.children.clear();
                    if (flag) {
                        FavoritesManager favorites = FavoritesManager.getInstance();
                        int inserted = pos - gbr_pos - 1;
                        RadioListAdapter adapter = favorites.groupsAdapter;
                        if (adapter != null) {
                            // The removal is reported before the insertion because that is the
                            // order in which the list changed, keeping the adapter's positions
                            // consistent.
                            adapter.notifyItemChanged(i - 1);
                            favorites.groupsAdapter.notifyItemRangeRemoved(i, items_cont);
                        }
                        RadioListAdapter adapter2 = favorites.groupsAdapter;
                        if (adapter2 != null) {
                            adapter2.notifyItemChanged(gbr_pos);
                            favorites.groupsAdapter.notifyItemRangeInserted(gbr_pos + 1, inserted);
                        }
                    } else {
                        FavoritesManager favorites = FavoritesManager.getInstance();
                        int inserted = pos - gbr_pos - 1;
                        RadioListAdapter adapter = favorites.groupsAdapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(gbr_pos);
                            favorites.groupsAdapter.notifyItemRangeInserted(gbr_pos + 1, inserted);
                        }
                    }
                } else {
                    FavoritesManager favorites = FavoritesManager.getInstance();
                    RadioListAdapter adapter = favorites.groupsAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(i - 1);
                        favorites.groupsAdapter.notifyItemRangeRemoved(i, items_cont);
                    }
                }
                Context context = (Context) extra;
                FavoritesManager manager = FavoritesManager.getInstance();
                // Scrolls whichever layout manager matches the current grid setting, skipping it
                // when FavoritesManager holds none.
                if (SettingsManager.getInstance().isGridMode(context)) {
                    if (manager.gridLayoutLocal != null) {
                        manager.gridLayoutLocal.scrollToPositionWithOffset(gbr_pos, 0);
                    }
                } else if (manager.linearLayoutLocal != null) {
                    manager.linearLayoutLocal.scrollToPositionWithOffset(gbr_pos, 0);
                }
                break;
            }
            case 1: {
                ActivityCompras compras = (ActivityCompras) source;
                BillingManager billing = BillingManager.getInstance();
                // Field b of the offer object is passed as the offer token; case 1 and the default
                // branch run the same purchase call.
                String offerToken = ((q1.h_2) extra).b;
                billing.launchPurchase((q1.i) data, offerToken, compras);
                break;
            }
            default: {
                ActivityCompras compras = (ActivityCompras) source;
                BillingManager billing = BillingManager.getInstance();
                String offerToken = ((q1.h_2) extra).b;
                billing.launchPurchase((q1.i) data, offerToken, compras);
            }
        }

    }
}
