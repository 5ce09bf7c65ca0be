/*
 * Transaction body for VenueService.deleteVenueIfUnused; invoke runs the check and returns Unit so
 * it fits TransactionManager's callable.
 */
package com.fenverex.tour.data.service;

import com.fenverex.tour.data.model.Venue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Deletes the venue when no place refers to it any more. */
final class DeleteVenueIfUnused extends Lambda<Unit> implements Function0<Unit> {

    final Venue venue;
    final VenueService venueService;

    DeleteVenueIfUnused(Venue venue, VenueService venueService) {
        super(0);
        this.venue = venue;
        this.venueService = venueService;
    }

    @Override
    public Unit invoke() {
        deleteIfUnused();
        return Unit.INSTANCE;
    }

    private void deleteIfUnused() {
        // A null venue is skipped; otherwise the delete happens only when the usage count is
        // exactly zero.
        if (this.venue != null && this.venueService.getVenueUsedCount(this.venue) == 0) {
            this.venueService.deleteVenue(this.venue);
        }
    }
}
