/*
 * Shows stored Venue items in the shared venue row list. The base adapter binds each row through
 * the accessors below. This subclass tints the icon container with the venue background colour and
 * turns row taps into VenueClickedListener callbacks.
 */
package com.fenverex.tour.ui.venue;

import android.text.TextUtils;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.DistanceUnit;
import com.fenverex.tour.data.model.Venue;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class VenueAdapter extends VenueSelectionAdapter<Venue> {

    private final VenueClickedListener listener;

    /**
     * The listener may be null, in which case taps are ignored. The unit and compare hash go to
     * the base class.
     */
    public VenueAdapter(DistanceUnit distanceUnit, String compareHash, VenueClickedListener listener) {
        super(distanceUnit, compareHash);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VenueSelectionAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getBinding().imageVenueIconContainer.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.independent_venue_bg_color));
        holder.getBinding().getRoot().setOnClickListener((v) -> {
           // The adapter position is read when tapped rather than captured at bind time.
           // NO_POSITION rows are skipped, so a stale holder never looks up an item.
           if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
               listener.onVenueClicked(getItem(holder.getAdapterPosition()));
        });
    }

    @Override
    protected String getName(Venue item) {
        return item.getName();
    }

    @Override
    protected String getAddress(Venue item) {
        // Street first, then number, separated by one space, e.g. "Main Street" and "12" give
        // "Main Street 12".
        return TextUtils.join(" ", new String[] { item.getStreet(), item.getStreetNumber() });
    }

    @Override
    protected Double getDistance(Venue item, String compareHash) {
        // Unlike locations, the distance is computed by the venue against the compare hash.
        return (double) item.getDistanceTo(compareHash);
    }

    @Override
    protected String getIconUrl(Venue item) {
        return item.getIconUrl();
    }

    interface VenueClickedListener {
        void onVenueClicked(Venue venue);
    }

}
