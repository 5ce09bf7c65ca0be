/*
 * Mutable holder for one car, with an id, name, plate, usable flag and a lastEntry value. Nothing
 * is validated: the strings start as null, the numbers as 0 and the flag as false until the
 * setters run. SetupWizardInfo holds one of these, and toString renders the fields for logs.
 */
package com.fenverex.tour.api.timr.hessian.model;

public final class Car {
    private String name;

    private long id;

    private long lastEntry;

    private String plate;

    private boolean isUsable;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getLastEntry() {
        return this.lastEntry;
    }

    public final void setLastEntry(long lastEntry) {
        this.lastEntry = lastEntry;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPlate() {
        return this.plate;
    }

    public final void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * The flag is read through isUsable and written through setUsable, so the two accessor names
     * differ from each other.
     */
    public final boolean isUsable() {
        return this.isUsable;
    }

    public final void setUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    /**
     * Reads each field into a local and appends them in a fixed order that differs from the field
     * order; a new Car with id 3 prints "Car(id=3, plate=null, name=null, isUsable=false,
     * lastEntry=0)".
     */
    @Override
    public String toString() { long id = this.id;
        String plate = this.plate;
        String name = this.name;
        boolean isUsable = this.isUsable;
        long lastEntry = this.lastEntry;
        StringBuilder builder = new StringBuilder();
        builder.append("Car(id=");
        builder.append(id);
        builder.append(", plate=");
        builder.append(plate);
        builder.append(", name=");
        builder.append(name);
        builder.append(", isUsable=");
        builder.append(isUsable);
        builder.append(", lastEntry=");
        builder.append(lastEntry);
        builder.append(")");
        return builder.toString();
    }
}
