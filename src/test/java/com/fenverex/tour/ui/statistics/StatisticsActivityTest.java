/*
 * Checks StatisticsActivity's year, month and week tabs on three tours: a private one in one
 * month, and two in the following month with an unrecorded gap between them. Month rows must sum
 * distance per category, count the gap as unassigned and show a business share. Clicking a row
 * switches tab and scrolls to a matching period. row scrolls the RecyclerView and waits for the
 * row's view holder, because rows off screen have none.
 */
package com.fenverex.tour.ui.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.testing.AppTestRunner;
import com.fenverex.tour.testing.Await;
import com.fenverex.tour.testing.Tours;
import com.fenverex.tour.util.FormatUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class StatisticsActivityTest {

    private static final long HOUR = 3_600_000L;

    @Test
    public void monthsSumPerCategoryAndDrillDownToWeeksAndYears() throws Exception {
        Tours.freeTrial();
        // Arguments are departure, arrival, departure mileage, distance, both in metres, and
        // category; this tour drives 6 km in the category the test treats as private.
        Tours.add(Tours.on(2024, 3, 10, 10, 0), Tours.on(2024, 3, 10, 11, 0), 100_000, 6_000, Tours.category(1));
        // This tour runs from 106 km to 116 km, but the next one starts at 118 km.
        Tours.add(Tours.on(2024, 4, 1, 10, 0), Tours.on(2024, 4, 1, 11, 0), 106_000, 10_000, Tours.category(0));
        // 2 km driven unrecorded before the next tour.
        Tours.add(Tours.on(2024, 4, 1, 12, 0), Tours.on(2024, 4, 1, 13, 0), 118_000, 4_000, Tours.category(2));
        Intent intent = new Intent(Tours.app(), StatisticsActivity.class).putExtra("statisticMode", "month");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayoutStatistics);
        RecyclerView list = activity.findViewById(R.id.recyclerviewStatistics);
        // Month mode opens tab 1; the later steps show that tab 0 holds years and tab 2 weeks.
        assertEquals(1, tabs.getSelectedTabPosition());

        // Newest month first: March 2024 is the last row, April 2024 the one above.
        int march = list.getAdapter().getItemCount() - 1;
        // The later month totals 10 + 4 km driven plus the 2 km gap, which is 16 km.
        View april = row(list, march - 1);
        assertEquals(km(16), text(april, R.id.textview_statistic_totaldistance));
        // TreeSets compare the category lines without regard to the order in which the rows lay
        // them out.
        assertEquals(new TreeSet<>(Set.of(Tours.category(0).getName() + " " + km(10), Tours.category(2).getName() + " "
                + km(4), activity.getString(R.string.unassignedCategory) + " " + km(2))), categoryRows(april));
        // Only the 10 km of category 0 count as business: 10 of 16 km is 62.5%, shown rounded as
        // 63%.
        assertEquals("63%", text(april, R.id.textview_statistic_business_percentage));
        // Private tours are no business.
        assertEquals(km(6), text(row(list, march), R.id.textview_statistic_totaldistance));
        assertEquals("0%", text(row(list, march), R.id.textview_statistic_business_percentage));

        // A month leads on to the weeks, at the week in which it ends.
        row(list, march).performClick();
        assertEquals(2, tabs.getSelectedTabPosition());
        // The list scrolls to the target week later, so the wait is for the first visible position
        // to move past 0.
        Await.until("weeks shown", () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        int week = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The week shown must total 16 km, so both tours of the following month fall in it.
        assertEquals(km(16), text(row(list, week), R.id.textview_statistic_totaldistance));

        tabs.getTabAt(0).select();
        View year2024 = row(list, list.getAdapter().getItemCount() - 1);
        // The year holds all three tours: 6 + 16 = 22 km.
        assertEquals(km(22), text(year2024, R.id.textview_statistic_totaldistance));

        // A year leads on to its own last month, not to the first month of the next year.
        year2024.performClick();
        Await.until("months shown", () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        int month = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("December '24", text(row(list, month), R.id.textview_statistic_startdate));
    }

    private static String km(int km) {
        // Formats with the car's distance unit, as the screen does, so the expected strings match
        // whatever unit the car uses.
        return FormatUtils.getFormattedDistance(km * 1000, Tours.car().getDistanceUnit());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition stays null until the scroll has laid the row out.
        Await.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Set<String> categoryRows(View row) {
        ViewGroup categories = row.findViewById(R.id.container_statistic_categories);
        Set<String> rows = new TreeSet<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            View category = categories.getChildAt(i);
            rows.add(text(category, R.id.textviewStatisticCategoryName) + " " + text(category, R.id.textviewStatisticCategoryDistance));
        }
        return rows;
    }
}
