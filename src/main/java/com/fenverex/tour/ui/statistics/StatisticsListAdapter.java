/*
 * Shows one row per calendar period (year, month or week) from the first tour date up to now.
 * updateStatistic rebuilds the list: it rounds the first tour date down to the start of its
 * period, then steps forward one period at a time, creating a StatisticItem for each span from a
 * period start to the next start, and puts each at the front so the newest period is first.
 * onBindViewHolder fills a row with total distance, one line per category and the business charts,
 * or a no-data text. Row clicks pass through the adapter, which stores a date inside the clicked
 * period before forwarding; getScrollPosition later finds the row whose period contains that date.
 */
package com.fenverex.tour.ui.statistics;

import static com.fenverex.tour.util.FormatUtils.getFormattedDistance;
import static com.fenverex.tour.util.FormatUtils.getFormattedWeekOfYearString;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.CategoryType;
import com.fenverex.tour.data.service.CategoryItem;
import com.fenverex.tour.data.service.StatisticItem;
import com.fenverex.tour.databinding.ItemStatisticCategoryItemBinding;
import com.fenverex.tour.databinding.ListitemStatisticBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class StatisticsListAdapter extends RecyclerView.Adapter<StatisticsItemViewHolder> implements StatisticItemClickListener {

    // Statistic modes as passed to updateStatistic
    private static final int STATISTIC_MODE_YEAR = 0;
    private static final int STATISTIC_MODE_MONTH = 1;
    private static final int STATISTIC_MODE_WEEK = 2;

    /**
     * Used to inflate category lines and to load strings and titles.
     */
    @NonNull
    private final Context context;
    @NonNull
    private final List<StatisticItem> statisticItemList = new ArrayList<>();
    @NonNull
    private final Car car;
    @NonNull
    private final StatisticItemClickListener itemClickListener;
    /**
     * Never null: the constructor substitutes the current time, in which case updateStatistic
     * builds a single row for the current period.
     */
    @NonNull
    private final Date firstTourDate;

    /**
     * Null until a row is clicked; then the last millisecond of the clicked period.
     */
    private Calendar previousDate;

    @NonNull
    @Override
    public StatisticsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ListitemStatisticBinding binding = ListitemStatisticBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The adapter, not the outer listener, receives clicks so it can store the clicked
        // period's date first.
        return new StatisticsItemViewHolder(binding, this);
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticsItemViewHolder holder, int position) {
        StatisticItem statisticItem = statisticItemList.get(position);

        holder.getBinding().textviewStatisticStartdate.setText(statisticItem.getTitle());

        holder.getBinding().textviewStatisticTotaldistance.setText(getFormattedDistance(statisticItem.getTotalDistance(), car.getDistanceUnit()));
        // Holders are recycled, so category lines left from an earlier binding must be removed or
        // they would pile up.
        holder.getBinding().containerStatisticCategories.removeAllViews();

        if (statisticItem.getCategoryItems().size() > 0) {
            for (CategoryItem categoryItem : statisticItem.getCategoryItems()) {
                ItemStatisticCategoryItemBinding categoryItemBinding = ItemStatisticCategoryItemBinding
                        .inflate(LayoutInflater.from(context), holder.getBinding().containerStatisticCategories, false);

                TextView categoryName = categoryItemBinding.textviewStatisticCategoryName;
                TextView categoryDistance = categoryItemBinding.textviewStatisticCategoryDistance;

                categoryName.setText(categoryItem.getCategory().getName());
                categoryName.setTextColor(categoryItem.getCategory().getColor());

                categoryDistance.setText(getFormattedDistance(categoryItem.getDistance(), car.getDistanceUnit()));
                categoryDistance.setTextColor(categoryItem.getCategory().getColor());

                holder.getBinding().containerStatisticCategories.addView(categoryItemBinding.getRoot());
            }

            holder.getBinding().textviewStatisticBusiness.setVisibility(View.VISIBLE);
            holder.getBinding().horizontalchartbarStatistic.setVisibility(View.VISIBLE);
            holder.getBinding().textviewStatisticBusinessDistance.setVisibility(View.VISIBLE);
            holder.getBinding().horizontalchartbarMaincategories.setVisibility(View.VISIBLE);

            holder.getBinding().textviewStatisticBusiness.setText(context.getString(R.string.list_label_business));
            // The percentage is printed as a whole number with a literal percent sign, so 42 shows
            // as "42%".
            holder.getBinding().textviewStatisticBusinessPercentage.setText(String.format(Locale.getDefault(), "%d%%", statisticItem.getTotalBusinessDistanceInPercentage()));
            holder.getBinding().textviewStatisticBusinessDistance.setText(getFormattedDistance(statisticItem.getDistanceForCategoryType(CategoryType.Business), car.getDistanceUnit()));
            holder.getBinding().horizontalchartbarStatistic.setStatisticItems(statisticItem);

            holder.getBinding().horizontalchartbarMaincategories.setMainCategories(
                    statisticItem.getDistanceForCategoryType(CategoryType.Business),
                    statisticItem.getDistanceForCategoryType(CategoryType.Private)
            );
        } else {
            // The business label is made INVISIBLE, keeping its space, while the charts and
            // distance are GONE; the percentage view is reused to show the no-data message.
            holder.getBinding().textviewStatisticBusiness.setVisibility(View.INVISIBLE);
            holder.getBinding().textviewStatisticBusinessPercentage.setText(context.getString(R.string.list_label_no_data_for_period));
            holder.getBinding().horizontalchartbarStatistic.setVisibility(View.GONE);
            holder.getBinding().textviewStatisticBusinessDistance.setVisibility(View.GONE);
            holder.getBinding().horizontalchartbarMaincategories.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return statisticItemList.size();
    }

    StatisticsListAdapter(@NonNull Context context,
                          @NonNull Car car,
                          @Nullable Date firstTourDate,
                          @NonNull StatisticItemClickListener itemClickListener) {
        this.context = context;
        this.car = car;
        this.itemClickListener = itemClickListener;
        // A null first tour date falls back to now.
        if (firstTourDate == null) {
            this.firstTourDate = new Date();
        } else {
            this.firstTourDate = firstTourDate;
        }
    }

    /**
     * An unknown mode yields an empty title.
     */
    private String getTitleForMode(int mode, Calendar calendar) {
        String result = "";
        switch (mode) {
            case STATISTIC_MODE_YEAR: {
                result = String.format(Locale.getDefault(), "%d", calendar.get(Calendar.YEAR));
                break;
            }
            case STATISTIC_MODE_MONTH: {
                result = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                // A month outside the current year gets a suffix of the year modulo 100, padded to
                // two digits, so a year ending in 05 adds " '05".
                if (Calendar.getInstance().get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                    result = String.format(Locale.getDefault(),
                            "%s '%02d", result, calendar.get(Calendar.YEAR) % 100);
                }
                break;
            }
            case STATISTIC_MODE_WEEK: {
                result = getFormattedWeekOfYearString(context, calendar);
                break;
            }
        }

        return result;
    }

    // Index of the item whose period contains the date of the last clicked item
    int getScrollPosition() {
        // Stays 0 when no row's period contains the stored date.
        int position = 0;
        for (int index = 0; index < statisticItemList.size(); index++) {
            StatisticItem statisticItem = statisticItemList.get(index);
            // Both bounds are inclusive: the row matches if its start is at or before the date and
            // its end at or after it.
            if ((statisticItem.getStartDate().before(previousDate) || statisticItem.getStartDate().equals(previousDate)) &&
                    (statisticItem.getEndDate().after(previousDate) || statisticItem.getEndDate().equals(previousDate))) {
                position = index;
                break;
            }
        }
        return position;
    }

    @Override
    public void onStatisticItemClicked(int position) {
        // Cloned so later changes to the item's Calendar cannot move the stored date. The end date
        // equals the next period's start, so the stored date is the last millisecond before it.
        previousDate = (Calendar) statisticItemList.get(position).getEndDate().clone();
        // The end equals the next period's start, so without this step the date would also sit on
        // the newer row's start bound, and getScrollPosition, scanning newest first, would pick
        // that row.
        previousDate.add(Calendar.MILLISECOND, -1);
        // The caller receives the same position the adapter just recorded.
        itemClickListener.onStatisticItemClicked(position);
    }

    void updateStatistic(int mode) {
        // The list is rebuilt from scratch on every mode change.
        statisticItemList.clear();

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(firstTourDate);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        switch (mode) {
            case STATISTIC_MODE_YEAR: {
                startDate.set(Calendar.DAY_OF_YEAR, 1);
                break;
            }
            case STATISTIC_MODE_MONTH: {
                startDate.set(Calendar.DAY_OF_MONTH, 1);
                break;
            }
            case STATISTIC_MODE_WEEK: {
                // Moves back to the locale's first day of the week within the same week.
                startDate.set(Calendar.DAY_OF_WEEK, startDate.getFirstDayOfWeek());
                break;
            }
        }

        Date currentDate = new Date(System.currentTimeMillis());

        // Periods are added while their start is before now, so the current, unfinished period is
        // included. In month mode with a first tour mid-month two months back, the start rounds to
        // day 1 of that month, giving that month, the next one and the current one: three rows,
        // current month at index 0.
        while (startDate.getTime().before(currentDate)) {
            // Cloned because startDate is advanced next; each item keeps its own start and end
            // calendars.
            Calendar first = (Calendar) startDate.clone();

            switch (mode) {
                case STATISTIC_MODE_YEAR: {
                    startDate.add(Calendar.YEAR, 1);
                    break;
                }
                case STATISTIC_MODE_MONTH: {
                    startDate.add(Calendar.MONTH, 1);
                    break;
                }
                case STATISTIC_MODE_WEEK: {
                    startDate.add(Calendar.WEEK_OF_YEAR, 1);
                    break;
                }
            }

            Calendar second = (Calendar) startDate.clone();

            StatisticItem item = new StatisticItem(getTitleForMode(mode, first),
                    first, second, context, car);

            // Inserting at index 0 orders the list newest first.
            statisticItemList.add(0, item);
        }

        // The whole list changed, so every row is redrawn.
        notifyDataSetChanged();
    }
}
