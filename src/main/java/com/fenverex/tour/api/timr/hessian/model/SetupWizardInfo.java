/*
 * Collects the setup choices: three feature flags for working time, project time and drive log,
 * plus the device's DeviceInformation and an optional Car. The flags start false and the two
 * nested objects start null. The getters hand back the stored references, so changes made to a
 * returned DeviceInformation or Car show up in this object.
 */
package com.fenverex.tour.api.timr.hessian.model;

public final class SetupWizardInfo {
    private boolean workingTimeEnabled;

    private boolean projectTimeEnabled;

    private boolean driveLogEnabled;

    private DeviceInformation deviceInformation;

    private Car car;

    public final boolean getWorkingTimeEnabled() {
        return this.workingTimeEnabled;
    }

    public final void setWorkingTimeEnabled(boolean workingTimeEnabled) {
        this.workingTimeEnabled = workingTimeEnabled;
    }

    public final boolean getProjectTimeEnabled() {
        return this.projectTimeEnabled;
    }

    public final void setProjectTimeEnabled(boolean projectTimeEnabled) {
        this.projectTimeEnabled = projectTimeEnabled;
    }

    public final boolean getDriveLogEnabled() {
        return this.driveLogEnabled;
    }

    public final void setDriveLogEnabled(boolean driveLogEnabled) {
        this.driveLogEnabled = driveLogEnabled;
    }

    public final DeviceInformation getDeviceInformation() {
        return this.deviceInformation;
    }

    public final void setDeviceInformation(DeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public final Car getCar() {
        return this.car;
    }

    public final void setCar(Car car) {
        this.car = car;
    }
}
