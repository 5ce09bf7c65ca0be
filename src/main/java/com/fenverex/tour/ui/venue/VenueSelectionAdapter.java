/*
 * A base RecyclerView adapter for venue-like rows. It owns the item list, inflates one row layout,
 * and binds name, address, an optional distance and an icon through four abstract accessors that
 * subclasses implement for their item type. updateList replaces the whole list and redraws it.
 * getItem lets subclasses resolve the tapped row. ViewHolder exposes the row binding.
 */
package com.fenverex.tour.ui.venue;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenverex.tour.data.model.DistanceUnit;
import com.fenverex.tour.databinding.ItemVenueBinding;
import com.fenverex.tour.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collection;

public abstract class VenueSelectionAdapter<T> extends RecyclerView.Adapter<VenueSelectionAdapter.ViewHolder> {

    private final DistanceUnit distanceUnit;
    /**
     * When null or empty, no distance is computed and the distance text is cleared on every bind.
     */
    private final String compareHash;

    private final ArrayList<T> items = new ArrayList<>();

    public VenueSelectionAdapter(DistanceUnit distanceUnit, String compareHash) {
        this.distanceUnit = distanceUnit;
        this.compareHash = compareHash;
    }

    @Override
    public VenueSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVenueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Copies the collection's elements into the adapter's own list, replacing every previous item,
     * then redraws all rows.
     */
    public void updateList(Collection<T> newItems) {
        items.clear();
        items.addAll(newItems);

        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus 1, which is why subclasses check
     * for NO_POSITION before calling it.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = getItem(position);

        holder.getBinding().textVenueName.setText(getName(item));
        holder.getBinding().textVenueAddress.setText(getAddress(item));
        // A distance is only formatted when there is a hash to measure against, using the unit
        // given at construction.
        if (!TextUtils.isEmpty(compareHash)) {
            String text = FormatUtils.getFormattedDistance(getDistance(item, compareHash), distanceUnit);
            holder.getBinding().textVenueDistance.setText(text);
        } else {
            // Clearing is needed because holders are recycled and would otherwise keep a previous
            // row's distance.
            holder.getBinding().textVenueDistance.setText(null);
        }

        // Picasso loads the icon URL asynchronously into the row's image view.
        Picasso.get().load(getIconUrl(item)).into(holder.getBinding().imageVenueIcon);
    }

    protected abstract String getName(T item);

    protected abstract String getAddress(T item);

    /**
     * Receives the adapter's compare hash, which is never empty when this is called.
     */
    protected abstract Double getDistance(T item, String compareHash);

    protected abstract String getIconUrl(T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemVenueBinding binding;
        /**
         * Taken from the inflated root view, so it is the parent RecyclerView's context.
         */
        private final Context context;

        public ViewHolder(ItemVenueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public ItemVenueBinding getBinding() {
            return binding;
        }
    }

}
