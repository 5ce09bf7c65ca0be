/*
 * Holds the sync-tracking columns that the tour and venue sync tables share: the car a record
 * belongs to, a remote id, the upload time, a version, a status code, and an error flag with text.
 * Each subclass adds its own table and foreign key, and carId forms a unique combination with that
 * key. The class is abstract, so rows only exist through those subclasses.
 */
package com.fenverex.tour.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public abstract class SyncInfo {

    public static final Companion Companion = new Companion();
    /**
     * uniqueCombo ties this column to the uniqueCombo field of each subclass, so a table holds at
     * most one row for each pair of car and tour, or car and venue.
     */
    @DatabaseField(canBeNull = false, columnName = "carId", uniqueCombo = true)
    private String carId;
    @DatabaseField(canBeNull = false, columnName = "error")
    private boolean error;
    @DatabaseField(columnName = "errorText")
    private String errorText;
    /**
     * Boxed Integer, so it stays null until ORMLite assigns it on insert.
     */
    @DatabaseField(generatedId = true, columnName = "syncInfoId")
    private Integer id;
    @DatabaseField(canBeNull = false, columnName = "status")
    private int status;
    @DatabaseField(canBeNull = false, columnName = "timrId")
    private String timrId;
    /**
     * Nullable, unlike most columns here; it is null until an upload time is set.
     */
    @DatabaseField(columnName = "uploaded")
    private Date uploaded;
    @DatabaseField(canBeNull = false, columnName = "version")
    private int version;

    public final String getCarId() {
        return carId;
    }

    public final boolean getError() {
        return error;
    }

    public final String getErrorText() {
        return errorText;
    }

    public final Integer getId() {
        return id;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTimrId() {
        return timrId;
    }

    public final Date getUploaded() {
        return uploaded;
    }

    public final int getVersion() {
        return version;
    }

    public final void setCarId(String carId) {
        this.carId = carId;
    }

    public final void setError(boolean error) {
        this.error = error;
    }

    public final void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimrId(String timrId) {
        this.timrId = timrId;
    }

    public final void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
