/*
 * Shows Location items in the shared venue row list. The base adapter binds each row through the
 * accessors below. This subclass tints the icon container with the address background colour and
 * turns row taps into LocationClickedListener callbacks.
 */
package com.fenverex.tour.ui.venue;

import com.fenverex.tour.R;
import com.fenverex.tour.api.tour.model.Location;
import com.fenverex.tour.data.model.DistanceUnit;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LocationAdapter extends VenueSelectionAdapter<Location> {

    private final LocationClickedListener listener;

    /**
     * The listener may be null, in which case taps do nothing. The unit and compare hash go to the
     * base class, which shows distances only for a non-empty hash.
     */
    public LocationAdapter(DistanceUnit distanceUnit, String compareHash, LocationClickedListener listener) {
        super(distanceUnit, compareHash);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VenueSelectionAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getBinding().imageVenueIconContainer.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.independent_address_bg_color));
        holder.getBinding().getRoot().setOnClickListener((v) -> {
            // The position is read at tap time, so a list that changed after binding still yields
            // the tapped item. NO_POSITION means the row is not tied to an item, and the tap is
            // dropped.
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onLocationClicked(getItem(holder.getAdapterPosition()));
        });
    }

    @Override
    protected String getName(Location item) {
        return item.getName();
    }

    @Override
    protected String getAddress(Location item) {
        return item.getAddress().getAddress();
    }

    @Override
    protected Double getDistance(Location item, String compareHash) {
        // Uses the distance carried by the location itself, widened to double for the formatter.
        return (double) item.getDistance();
    }

    @Override
    protected String getIconUrl(Location item) {
        return item.getIconUrl();
    }

    interface LocationClickedListener {
        void onLocationClicked(Location location);
    }

}
