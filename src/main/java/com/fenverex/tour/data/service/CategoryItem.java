/*
 * Immutable value pairing a Category with two int totals, distance and gap, as returned by
 * TourService.getCategoryItems and summed by StatisticItem; equality and hashing cover all three
 * fields.
 */
package com.fenverex.tour.data.service;

import com.fenverex.tour.data.model.Category;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem {
    private final Category category;
    private final int distance;
    private final int gap;

    public CategoryItem(Category category, int distance, int gap) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.distance = distance;
        this.gap = gap;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final int getGap() {
        return this.gap;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryItem)) {
            return false;
        }
        CategoryItem categoryItem = (CategoryItem) other;
        return Intrinsics.areEqual(this.category, categoryItem.category) && this.distance == categoryItem.distance && this.gap == categoryItem.gap;
    }

    public int hashCode() {
        // Combines the fields as (category*31 + distance)*31 + gap; with distance 2 and gap 3 this
        // is 961 times the category hash plus 65, wrapping on int overflow.
        return (((this.category.hashCode() * 31) + Integer.hashCode(this.distance)) * 31) + Integer.hashCode(this.gap);
    }

    public String toString() {
        return "CategoryItem(category=" + this.category + ", distance=" + this.distance + ", gap=" + this.gap + ")";
    }
}
