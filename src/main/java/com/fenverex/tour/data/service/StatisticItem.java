/*
 * Describes one statistics period, a title with start and end dates, for a single car and works
 * out its driving totals per category. The TourService comes from a Hilt entry point on the
 * application context. The category list is fetched at most once, on first access, and every total
 * below is summed from that cached list.
 */
package com.fenverex.tour.data.service;

import android.content.Context;

import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.CategoryType;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatisticItem {
    private final Calendar endDate;
    private final Lazy categoryItemsDelegate;
    private final Calendar startDate;
    private final String title;
    private final TourService tourService;

    public StatisticItem(String title, Calendar startDate, Calendar endDate, Context context, Car car) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(car, "car");
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        // Using the application context lets the lookup reach the singleton component whatever
        // context is passed in.
        this.tourService = ((StatisticItemInterface) EntryPointAccessors.fromApplication(context.getApplicationContext(), StatisticItemInterface.class)).getTourService();
        // Kotlin's lazy in its default mode runs the calculator once, even under concurrent
        // access, and keeps the result; the dates are read from the calendars only at that moment.
        this.categoryItemsDelegate = LazyKt.lazy(new CategoryItemsCalculator(car));
    }

    public final String getTitle() {
        return this.title;
    }

    public final Calendar getStartDate() {
        return this.startDate;
    }

    public final Calendar getEndDate() {
        return this.endDate;
    }

    public final List<CategoryItem> getCategoryItems() {
        return (List) this.categoryItemsDelegate.getValue();
    }

    /**
     * Example: Business items of 120 and 30 plus one item of another type at 50 give 150 for
     * Business; a type with no items gives 0.
     */
    public final int getDistanceForCategoryType(CategoryType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        List categoryItems = getCategoryItems();
        Collection arrayList = new ArrayList();
        for (Object obj : categoryItems) {
            if (((CategoryItem) obj).getCategory().getType() == type) {
                arrayList.add(obj);
            }
        }
        Iterator it = ((List) arrayList).iterator();
        int distance = 0;
        while (it.hasNext()) {
            distance += ((CategoryItem) it.next()).getDistance();
        }
        return distance;
    }

    public final int getTotalDistance() {
        List<CategoryItem> categoryItems = getCategoryItems();
        int distance = 0;
        for (CategoryItem categoryItem : categoryItems) {
            distance += categoryItem.getDistance();
        }
        return distance;
    }

    public final int getTotalBusinessDistanceInPercentage() {
        // The float cast keeps the division from truncating: Business 150 of total 200 gives 0.75,
        // times 100, rounds to 75, where integer division would yield 0.
        return Math.round(((float) getDistanceForCategoryType(CategoryType.Business) / getTotalDistance()) * 100);
    }

    public final TourService getTourService() {
        return this.tourService;
    }

    /**
     * Hilt entry point in the singleton component exposing TourService to code that is not
     * injected, such as this class.
     */
    @EntryPoint
    @InstallIn({SingletonComponent.class})
    public interface StatisticItemInterface {
        TourService getTourService();
    }

    /** Lazily loads the category items of the car between start and end date. */
    final class CategoryItemsCalculator extends Lambda<List<? extends CategoryItem>> implements Function0<List<? extends CategoryItem>> {
        final Car car;

        CategoryItemsCalculator(Car car) {
            super(0);
            this.car = car;
        }

        @Override
        public final List<? extends CategoryItem> invoke() {
            // Passes the car and the two instants to TourService.getCategoryItems; whether the end
            // date is inclusive is decided by that query.
            TourService tourService = StatisticItem.this.getTourService();
            Car car = this.car;
            Date time = StatisticItem.this.getStartDate().getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
            Date time2 = StatisticItem.this.getEndDate().getTime();
            Intrinsics.checkNotNullExpressionValue(time2, "getTime(...)");
            return tourService.getCategoryItems(car, time, time2);
        }
    }
}
