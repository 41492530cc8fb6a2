package app.compare;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import model.Station;

/**
 * Diff callback of the search list (kind 22): the same station is the same id; its row is
 * unchanged when the texts and logo it shows are equal.
 */
public final class ItemComparator extends DiffUtil.ItemCallback<Station> {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Station oldItem, Station newItem) {
        // Null-safe: two stations without an id count as the same item.
        return Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Station oldItem, Station newItem) {
        // Consulted only for items judged the same; the listener count is compared too, so a new
        // count redraws the row.
        return Objects.equals(oldItem.name, newItem.name)
                && Objects.equals(oldItem.country, newItem.country)
                && Objects.equals(oldItem.logoUrl, newItem.logoUrl)
                && Objects.equals(oldItem.listeners, newItem.listeners);
    }
}
