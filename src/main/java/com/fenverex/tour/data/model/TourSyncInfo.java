/*
 * Tracks the sync state of one tour for one car in its own table. To the shared SyncInfo columns
 * it adds the tour link, a category id copied from the tour's category, and a GPS-synced flag. The
 * constructor that takes a Tour seeds a fresh record from the tour's car and category. The
 * no-argument constructor lets ORMLite build instances from rows.
 */
package com.fenverex.tour.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "toursyncinfo")
public final class TourSyncInfo extends SyncInfo {

    public static final Companion Companion = new Companion();
    /**
     * Not auto-refreshed, so after a query the Tour may carry only its id; toString reads nothing
     * beyond that id.
     */
    @DatabaseField(canBeNull = false, columnName = "tourId", foreign = true, uniqueCombo = true)
    public Tour tour;
    @DatabaseField(columnName = "timrCategoryId")
    private String timrCategoryId;
    @DatabaseField(canBeNull = false, columnName = "gpsSynced")
    private boolean gpsSynced;

    /**
     * True when the stored carId still equals the timr id of the tour's current car;
     * Objects.equals also treats two nulls as equal. Throws through getTour when no tour is set.
     */
    public final boolean getActive() {
        return Objects.equals(getCarId(), getTour().getCar().getTimrId());
    }

    public final boolean getGpsSynced() {
        return gpsSynced;
    }

    /**
     * True whenever a category id was captured, including an empty one.
     */
    public final boolean getSyncCategory() {
        return timrCategoryId != null;
    }

    public final String getTimrCategoryId() {
        return timrCategoryId;
    }

    /**
     * Throws a Kotlin uninitialized-property exception instead of returning null, so callers never
     * receive a missing tour.
     */
    public final Tour getTour() {
        Tour tour = this.tour;
        if (tour != null) {
            return tour;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tour");
        return null;
    }

    public final void setGpsSynced(boolean gpsSynced) {
        this.gpsSynced = gpsSynced;
    }

    public final void setTimrCategoryId(String timrCategoryId) {
        this.timrCategoryId = timrCategoryId;
    }

    public final void setTour(Tour tour) {
        this.tour = tour;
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
        String timrCategoryId = this.timrCategoryId;
        boolean gpsSynced = this.gpsSynced;
        return "TourSyncInfo(id=" + id + ", carId=" + carId + ", timrId=" + timrId + ", uploaded=" + uploaded + ", version=" + version + ", status=" + status + ", errorText=" + errorText + ", error=" + error + ", timrCategoryId=" + timrCategoryId + ", gpsSynced=" + gpsSynced + ", tour=(id=" + getTour().getId() + "))";
    }

    public TourSyncInfo() {
    }

    /**
     * Needs a tour that has both a car and a category, since both are dereferenced. A new random
     * UUID becomes the remote id, and the car and category ids are captured as they are at this
     * moment.
     */
    public TourSyncInfo(Tour tour) {
        this();
        setTour(tour);
        setTimrId(UUID.randomUUID().toString());
        setCarId(tour.getCar().getTimrId());
        this.timrCategoryId = tour.getCategory().getTimrId();
        setVersion(-1);
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
