/*
 * Stores a car row through ORMLite and converts its mileage between stored meters and the chosen
 * distance unit. getUnitAwareMileage and setUnitAwareMileage both convert through the current
 * distanceUnit, so the unit should be set before a value in that unit is entered. Whether a device
 * counts as linked depends on both the Bluetooth name and the Bluetooth address being present, and
 * the wrapper is rebuilt from those two columns.
 */
package com.fenverex.tour.data.model;

import kotlin.math.MathKt;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper;
import com.fenverex.tour.util.FormatUtils;

@DatabaseTable(tableName = "car")
public final class Car {

    public static final Companion Companion = new Companion();
    @DatabaseField(columnName = "carId", generatedId = true)
    private int id;
    @DatabaseField(columnName = "active")
    private boolean active;
    @DatabaseField(columnName = "mileage")
    private int mileage;
    /**
     * Stored as the enum's ordinal, so the declaration order of DistanceUnit is part of what
     * existing rows mean.
     */
    @DatabaseField(
            canBeNull = false,
            columnName = "distanceUnit",
            dataType = DataType.ENUM_INTEGER)
    private DistanceUnit distanceUnit = DistanceUnit.KILOMETERS;
    @DatabaseField(columnName = "timrId")
    private String timrId;
    @DatabaseField(columnName = "timrError")
    private String timrError;
    @DatabaseField(columnName = "bluetoothName")
    private String bluetoothName;
    @DatabaseField(columnName = "bluetoothAddress")
    private String bluetoothAddress;

    /**
     * Returns null unless both address and name are stored, and always passes null as the
     * wrapper's third argument.
     */
    public final BluetoothDeviceWrapper getBluetoothDeviceWrapper() {
        if (bluetoothAddress == null || bluetoothName == null) {
            return null;
        }
        return new BluetoothDeviceWrapper(bluetoothAddress, bluetoothName, null);
    }

    public final DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * FormatUtils receives the raw meter value together with the unit and handles the conversion
     * and formatting.
     */
    public final String getFormattedMileage() {
        String formattedMileage = FormatUtils.getFormattedMileage(mileage, distanceUnit);
        return formattedMileage;
    }

    public final int getId() {
        return id;
    }

    public final int getMileage() {
        return mileage;
    }

    public final String getTimrError() {
        return timrError;
    }

    public final String getTimrId() {
        return timrId;
    }

    /**
     * Example: 12345 m in KILOMETERS gives 12.345, which rounds to 12; in MILES it gives about
     * 7.67, which rounds to 8.
     */
    public final int getUnitAwareMileage() {
        return MathKt.roundToInt(distanceUnit.convertFromMeters(mileage));
    }

    /**
     * Uses the same null check as getBluetoothDeviceWrapper, so this is true exactly when that
     * method returns a wrapper.
     */
    public final boolean hasBluetoothDeviceAssigned() {
        return (bluetoothAddress == null || bluetoothName == null) ? false : true;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public final void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public final void setDistanceUnit(DistanceUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public final void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public final void setTimrError(String timrError) {
        this.timrError = timrError;
    }

    public final void setTimrId(String timrId) {
        this.timrId = timrId;
    }

    /**
     * Divides by the factor of the current unit and truncates. The stored meters therefore depend
     * on distanceUnit at the time of the call: 12 in KILOMETERS stores about 12000.
     */
    public final void setUnitAwareMileage(int unitAwareMileage) {
        this.mileage = distanceUnit.convertToMeters(unitAwareMileage);
    }

    @Override
    public String toString() {
        // Leaves out the Bluetooth columns and timrError.
        return "Car(id=" + id + ", active=" + active + ", mileage=" + mileage + ", distanceUnit=" + distanceUnit + ", timrId=" + timrId + ")";
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
