/*
 * Tracks the sync state of one venue for one car in its own table, adding only the venue link to
 * the shared SyncInfo columns. The venue and carId together form the unique combination. The
 * no-argument constructor lets ORMLite build instances from rows.
 */
package com.fenverex.tour.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "venuesyncinfo")
public final class VenueSyncInfo extends SyncInfo {

    public static final Companion Companion = new Companion();
    /**
     * Not auto-refreshed, so a queried record may hold a venue with only its id set, which is all
     * that toString reads.
     */
    @DatabaseField(canBeNull = false, columnName = "venueId", foreign = true, uniqueCombo = true)
    public Venue venue;

    /**
     * Throws rather than returning null when no venue was set, which also makes toString fail in
     * that case.
     */
    public final Venue getVenue() {
        Venue venue = this.venue;
        if (venue != null) {
            return venue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("venue");
        return null;
    }

    public final void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    public String toString() {
        Integer id = getId();
        String carId = getCarId();
        String timrId = getTimrId();
        Date uploaded = getUploaded();
        int version = getVersion();
        int status = getStatus();
        String errorText = getErrorText();
        boolean error = getError();
        return "VenueSyncInfo(id=" + id + ", carId=" + carId + ", timrId=" + timrId + ", uploaded=" + uploaded + ", version=" + version + ", status=" + status + ", errorText=" + errorText + ", error=" + error + ", venue=(id=" + getVenue().getId() + "))";
    }

    public VenueSyncInfo() {
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
