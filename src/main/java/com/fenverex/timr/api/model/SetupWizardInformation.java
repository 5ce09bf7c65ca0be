/*
 * Immutable bundle of setup wizard answers: start time and zone, feature switches, weekly hours,
 * language, holiday calculator and sample customer, project, task and car names. The constructor
 * stores the inputs, then builds three maps from them: car, a nested taskStructure and
 * deviceInformation. The raw names and userAgentInfo are transient, so Java serialization skips
 * them and carries only the maps and the remaining plain fields. The maps are built only after the
 * fields are set, because they read the stored fields.
 */
package com.fenverex.timr.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class SetupWizardInformation implements Serializable {
    private final boolean budgets;
    /**
     * Transient: after Java deserialization this field is null, and its value survives only inside
     * the car or taskStructure map.
     */
    private final transient String carName;
    private final transient String carPlate;
    /**
     * Keys are fixed strings; the values are read once from userAgentInfo when the object is
     * built.
     */
    private final Map<String, String> deviceInformation;
    private final boolean driveLogEnabled;
    private final boolean extendedStructures;
    private final String holidayCalculator;
    private final String language;
    private final transient String projectCustomerName;
    private final transient String projectName;
    private final boolean projectTimeEnabled;
    private final Date startTimeToday;
    private final String startTimeTodayTimeZone;
    private final transient String taskName;
    private final transient UserAgentInfo userAgentInfo;
    private final double workingHoursPerWeek;
    private final boolean workingTimeEnabled;

    /**
     * startTimeToday and its time zone, language, holidayCalculator, every name and car string,
     * and userAgentInfo go to Intrinsics.checkNotNullParameter before any field is set. userAgentInfo is dereferenced below.
     */
    public SetupWizardInformation(Date startTimeToday,
                                  String startTimeTodayTimeZone,
                                  boolean workingTimeEnabled, boolean projectTimeEnabled, boolean driveLogEnabled, boolean budgets, boolean extendedStructures,
                                  double workingHoursPerWeek,
                                  String language,
                                  String holidayCalculator,
                                  String projectCustomerName,
                                  String projectName,
                                  String taskName,
                                  String carName,
                                  String carPlate,
                                  UserAgentInfo userAgentInfo) {
        Intrinsics.checkNotNullParameter(startTimeToday, "startTimeToday");
        Intrinsics.checkNotNullParameter(startTimeTodayTimeZone, "startTimeTodayTimeZone");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(holidayCalculator, "holidayCalculator");
        Intrinsics.checkNotNullParameter(projectCustomerName, "projectCustomerName");
        Intrinsics.checkNotNullParameter(projectName, "projectName");
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        Intrinsics.checkNotNullParameter(carName, "carName");
        Intrinsics.checkNotNullParameter(carPlate, "carPlate");
        Intrinsics.checkNotNullParameter(userAgentInfo, "userAgentInfo");
        this.startTimeToday = startTimeToday;
        this.startTimeTodayTimeZone = startTimeTodayTimeZone;
        this.workingTimeEnabled = workingTimeEnabled;
        this.projectTimeEnabled = projectTimeEnabled;
        this.driveLogEnabled = driveLogEnabled;
        this.budgets = budgets;
        this.extendedStructures = extendedStructures;
        this.workingHoursPerWeek = workingHoursPerWeek;
        this.language = language;
        this.holidayCalculator = holidayCalculator;
        this.projectCustomerName = projectCustomerName;
        this.projectName = projectName;
        this.taskName = taskName;
        this.carName = carName;
        this.carPlate = carPlate;
        this.userAgentInfo = userAgentInfo;
        // Built from the stored car fields, so it must come after those assignments. Example:
        // carName "Van" and carPlate "AB1" give {name=Van, plate=AB1}.
        this.car = MapsKt.mapOf(TuplesKt.to("name", this.carName), TuplesKt.to("plate", this.carPlate));
        // Nests three levels, each child level held in a one-element Map array under "subtasks".
        // Example: customer "C", project "P" and task "T" give {name=C, subtasks=[{name=P,
        // subtasks=[{name=T}]}]}. The array is what makes the value Serializable for the declared
        // map type.
        this.taskStructure = MapsKt.mapOf(TuplesKt.to("name", this.projectCustomerName), TuplesKt.to("subtasks", new Map[]{MapsKt.mapOf(TuplesKt.to("name", this.projectName), TuplesKt.to("subtasks", new Map[]{MapsKt.mapOf(TuplesKt.to("name", this.taskName))}))}));
        // Each value is read from userAgentInfo through its getters, except tasksVersion, which is
        // always the literal "3"; osVersion receives getVersionCode().
        this.deviceInformation = MapsKt.mapOf(TuplesKt.to("platform", this.userAgentInfo.getDeviceInfoPlatform()), TuplesKt.to("name", this.userAgentInfo.getDeviceInfoName()), TuplesKt.to("version", this.userAgentInfo.getVersionName()), TuplesKt.to("osVersion", this.userAgentInfo.getVersionCode()), TuplesKt.to("tasksVersion", "3"), TuplesKt.to("deviceName", this.userAgentInfo.getDeviceInfoModel()));
    }

    public final boolean getBudgets() {
        return this.budgets;
    }

    /**
     * The map built in the constructor from carName and carPlate; unlike those fields, it is not
     * transient.
     */
    public final Map<String, String> getCar() {
        return this.car;
    }

    public final String getCarName() {
        return this.carName;
    }

    public final String getCarPlate() {
        return this.carPlate;
    }

    public final Map<String, String> getDeviceInformation() {
        return this.deviceInformation;
    }

    public final boolean getDriveLogEnabled() {
        return this.driveLogEnabled;
    }

    public final boolean getExtendedStructures() {
        return this.extendedStructures;
    }

    public final String getHolidayCalculator() {
        return this.holidayCalculator;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getProjectCustomerName() {
        return this.projectCustomerName;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final boolean getProjectTimeEnabled() {
        return this.projectTimeEnabled;
    }

    public final Date getStartTimeToday() {
        return this.startTimeToday;
    }

    public final String getStartTimeTodayTimeZone() {
        return this.startTimeTodayTimeZone;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    /**
     * Values are a String under "name" and a Map array under "subtasks", matching the Serializable
     * value type.
     */
    public final Map<String, Serializable> getTaskStructure() {
        return this.taskStructure;
    }

    public final UserAgentInfo getUserAgentInfo() {
        return this.userAgentInfo;
    }

    public final double getWorkingHoursPerWeek() {
        return this.workingHoursPerWeek;
    }

    public final boolean getWorkingTimeEnabled() {
        return this.workingTimeEnabled;
    }
    /**
     * Declared after the getters but final, so the constructor must assign each exactly once; both
     * are built there from the transient name fields.
     */
    private final Map<String, String> car;
    private final Map<String, Serializable> taskStructure;

}
