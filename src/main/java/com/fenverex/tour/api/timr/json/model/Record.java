/*
 * Holds one time record: start, end, pause and last-modified instants, positions, description,
 * break time, version and changed/deleted flags. Each instant is stored as a Date plus a separate
 * time-zone string. The Calendar setters split a Calendar into that pair, or clear both halves on
 * null, and the Calendar getters rebuild a Calendar from the pair through
 * TimeHelper.buildCalendar. Because the setters always write both halves together, the pair is
 * normally either fully set or fully null.
 */
package com.fenverex.tour.api.timr.json.model;

import com.fenverex.tour.extensions.calendar.CalendarKt;
import com.fenverex.tour.util.TimeHelper;

import java.util.Calendar;
import java.util.Date;

public class Record {
    /**
     * Primitive, so it reads 0 until set; the unit is not fixed here.
     */
    private int breakTime;
    /**
     * Both flags default to false.
     */
    private boolean changed;
    private boolean deleted;
    private String description;
    private Position endPosition;
    /**
     * Instant only; its zone lives in endTimeZone, and setEndTime writes both.
     */
    private Date end;
    private String endTimeZone;
    private Date lastModified;
    private String lastModifiedTimeZone;
    /**
     * Together with pausedAtTimeZone, this follows the same pairing as start and end; a null
     * pausedAt makes getPausedAtTime return null.
     */
    private Date pausedAt;
    private String pausedAtTimeZone;
    private String recordId;
    private Position startPosition;
    private Date start;
    private String startTimeZone;
    /**
     * Defaults to 0 and is stored as given; nothing here increments it.
     */
    private int version;

    public final int getBreakTime() {
        return breakTime;
    }

    public final boolean getChanged() {
        return changed;
    }

    public final boolean getDeleted() {
        return deleted;
    }

    public final String getDescription() {
        return description;
    }

    public final Position getEndPosition() {
        return endPosition;
    }

    public final Calendar getEndTime() {
        Date date = end;
        String timeZone = endTimeZone;
        // If either half of the pair is missing, there is no Calendar to rebuild, so null is
        // returned rather than guessing a zone.
        if (date == null || timeZone == null) {
            return null;
        }
        return TimeHelper.buildCalendar(date, timeZone);
    }

    public final Calendar getLastModifiedTime() {
        Date date = lastModified;
        String timeZone = lastModifiedTimeZone;
        if (date == null || timeZone == null) {
            return null;
        }
        return TimeHelper.buildCalendar(date, timeZone);
    }

    public final Calendar getPausedAtTime() {
        Date date = pausedAt;
        String timeZone = pausedAtTimeZone;
        if (date == null || timeZone == null) {
            return null;
        }
        return TimeHelper.buildCalendar(date, timeZone);
    }

    public final String getRecordId() {
        return recordId;
    }

    public final Position getStartPosition() {
        return startPosition;
    }

    public final Calendar getStartTime() {
        Date date = start;
        String timeZone = startTimeZone;
        if (date == null || timeZone == null) {
            return null;
        }
        return TimeHelper.buildCalendar(date, timeZone);
    }

    public final int getVersion() {
        return version;
    }

    public final void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEndPosition(Position position) {
        endPosition = position;
    }

    /**
     * Null clears both fields. Otherwise calendar.getTime() returns a new Date, so later changes
     * to the passed Calendar do not alter this record.
     */
    public final void setEndTime(Calendar calendar) {
        if(calendar!=null){
            end = calendar.getTime();
            // The zone string is stored so it can be passed back to TimeHelper.buildCalendar
            // together with the instant.
            endTimeZone = CalendarKt.getTimezoneString(calendar);
        } else {
            end = null;
            endTimeZone = null;
        }
    }

    public final void setLastModifiedTime(Calendar calendar) {
        if(calendar!=null){
            lastModified = calendar.getTime();
            lastModifiedTimeZone = CalendarKt.getTimezoneString(calendar);
        } else {
            lastModified = null;
            lastModifiedTimeZone = null;
        }
    }

    public final void setPausedAtTime(Calendar calendar) {
        if(calendar!=null){
            pausedAt = calendar.getTime();
            pausedAtTimeZone = CalendarKt.getTimezoneString(calendar);
        } else {
            pausedAt = null;
            pausedAtTimeZone = null;
        }
    }

    public final void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public final void setStartPosition(Position position) {
        startPosition = position;
    }

    public final void setStartTime(Calendar calendar) {
        if(calendar!=null){
            start = calendar.getTime();
            startTimeZone = CalendarKt.getTimezoneString(calendar);
        } else {
            start = null;
            startTimeZone = null;
        }
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
