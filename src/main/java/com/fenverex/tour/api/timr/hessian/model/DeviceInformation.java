/*
 * Mutable holder for facts about the device (name, version, OS version, device name and carrier),
 * carried inside SetupWizardInfo. Every field is a String that stays null until its setter runs,
 * and no setter checks its input. toString lists all five fields in declaration order.
 */
package com.fenverex.tour.api.timr.hessian.model;

public final class DeviceInformation {

    private String name;

    private String version;

    private String osVersion;

    private String deviceName;

    private String carrier;

    /**
     * The explicit no-argument constructor leaves every field null, so a serializer or caller has
     * to fill the values through the setters.
     */
    public DeviceInformation() {
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final String getCarrier() {
        return this.carrier;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Null fields print as the text "null": a fresh instance gives "DeviceInformation(name=null,
     * version=null, osVersion=null, deviceName=null, carrier=null)".
     */
    @Override
    public String toString() { String name = this.name;
        String version = this.version;
        String osVersion = this.osVersion;
        String deviceName = this.deviceName;
        String carrier = this.carrier;
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceInformation(name=");
        builder.append(name);
        builder.append(", version=");
        builder.append(version);
        builder.append(", osVersion=");
        builder.append(osVersion);
        builder.append(", deviceName=");
        builder.append(deviceName);
        builder.append(", carrier=");
        builder.append(carrier);
        builder.append(")");
        return builder.toString();
    }
}
