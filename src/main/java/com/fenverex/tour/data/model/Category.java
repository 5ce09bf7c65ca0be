/*
 * Stores a category row through ORMLite. A row holds a display name, a Business or Private type, a
 * sort position, an ARGB color, an archived flag and optional linked timr fields.
 * fromDriveLogCategory maps an API DriveLogCategory into a new unsaved row. It copies the API name
 * into both name and timrName, and derives type and timrGps from the same business flag. There are
 * two string forms: toString omits both names, while getSensitiveString includes them.
 */
package com.fenverex.tour.data.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenverex.timr.api.model.DriveLogCategory;

@DatabaseTable(tableName = "category")
public final class Category {

    public static final Companion Companion = new Companion();
    @DatabaseField(columnName = "categoryId", generatedId = true)
    private int id;
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name;
    /**
     * Stored as the ordinal of CategoryType; a new instance starts as Business.
     */
    @DatabaseField(
            canBeNull = false,
            columnName = "type",
            dataType = DataType.ENUM_INTEGER)
    private CategoryType type = CategoryType.Business;
    @DatabaseField(canBeNull = false, columnName = "sortOrder")
    private int sortOrder;
    @DatabaseField(columnName = "timrName")
    private String timrName;
    @DatabaseField(columnName = "timrId")
    private String timrId;
    @DatabaseField(columnName = "timrGps")
    private Boolean timrGps;
    @DatabaseField(canBeNull = false, columnName = "color")
    private int color;
    @DatabaseField(columnName = "archived")
    private boolean archived;

    public final boolean getArchived() {
        return archived;
    }

    /**
     * True only for Business; Private gives false.
     */
    public final boolean getBusiness() {
        return type == CategoryType.Business;
    }

    public final int getColor() {
        return color;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSensitiveString() {
        return "Category(id='" + id + "', name='" + name + "', type='" + type + "', timrId='" + timrId + "', timrName='" + timrName + "', color='" + color + "')";
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final Boolean getTimrGps() {
        return timrGps;
    }

    public final String getTimrId() {
        return timrId;
    }

    public final String getTimrName() {
        return timrName;
    }

    public final CategoryType getType() {
        return type;
    }

    public final void setArchived(boolean archived) {
        this.archived = archived;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTimrGps(Boolean timrGps) {
        this.timrGps = timrGps;
    }

    public final void setTimrId(String timrId) {
        this.timrId = timrId;
    }

    public final void setTimrName(String timrName) {
        this.timrName = timrName;
    }

    public final void setType(CategoryType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Category(id='" + id + "', type='" + type + "', timrId='" + timrId + "', color='" + color + "')";
    }

    /**
     * Static entry point that forwards to the shared Companion instance.
     */
    public static final Category fromDriveLogCategory(DriveLogCategory driveLogCategory) {
        return Companion.fromDriveLogCategory(driveLogCategory);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Leaves id at 0 so ORMLite generates it on insert, and leaves sortOrder and archived at
         * their defaults. Color example: API value 0x00FF00 (65280) minus 16777216 gives
         * -16711936, which is the int bit pattern 0xFF00FF00.
         */
        public final Category fromDriveLogCategory(DriveLogCategory driveLogCategory) {
            Category category = new Category();
            // turns the plain RGB value into a fully opaque ARGB color
            category.setColor(driveLogCategory.getColor() - 16777216);
            category.setTimrId(driveLogCategory.getCategoryId());
            category.setTimrName(driveLogCategory.getName());
            category.setName(driveLogCategory.getName());
            category.setType(driveLogCategory.getBusiness() ? CategoryType.Business : CategoryType.Private);
            // timrGps mirrors the business flag, so business categories start with true and
            // private ones with false.
            category.setTimrGps(driveLogCategory.getBusiness());
            return category;
        }

    }

}
