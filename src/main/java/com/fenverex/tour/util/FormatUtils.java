/*
 * Turns calendars, tour durations, speeds, distances and places into display strings, and fills a
 * TextView with a place label. Day labels use TimeHelper.getDayDifference against the current time
 * and fall back to localized platform date formatting. Week labels are checked against this week
 * and last week before a day range is built. Place labels take the first non-empty field
 * combination and otherwise fall back to the unknown-venue resource. Speeds and distances are
 * converted from meters by a DistanceUnit, and every method is static with no shared state.
 */
package com.fenverex.tour.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.DistanceUnit;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.Venue;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class FormatUtils {

    public static String getFormattedTimeString(Context context, Calendar calendar) {
        // The platform time format follows the user's 12/24-hour setting.
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // Without this the time would be shown in the device's zone rather than the calendar's own
        // zone.
        timeFormat.setTimeZone(calendar.getTimeZone());
        return timeFormat.format(calendar.getTime());
    }

    public static String getFormattedDateString(Context context, Calendar calendar) {
        // positive when the given day lies in the past
        long dayDifference = TimeHelper.getDayDifference(calendar, Calendar.getInstance());

        // getDayDifference(calendar, now) is 1 when calendar is yesterday and -1 when it is
        // tomorrow, so only these three cases get words.
        if (dayDifference == 0) {
            return context.getString(R.string.day_today);
        }
        if (dayDifference == 1) {
            return context.getString(R.string.day_yesterday);
        }
        if (dayDifference == -1) {
            return context.getString(R.string.day_tomorrow);
        }
        // Any other day shows an abbreviated weekday with a numeric date that includes the year.
        return DateUtils.formatDateTime(context,
                calendar.getTime().getTime(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String getFormattedWeekOfYearString(Context context, Calendar calendar) {
        Calendar nowCal = Calendar.getInstance();
        // Both the week number and the week-year must match, because days near a year boundary can
        // carry a week number belonging to the neighbouring year.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR)
                && calendar.getWeekYear() == nowCal.getWeekYear()) {
            return context.getString(R.string.week_this);
        }

        // Last week is found by moving the current time back one week, so the comparison also
        // works across a year boundary.
        Calendar lastWeekCal = Calendar.getInstance();
        lastWeekCal.add(Calendar.WEEK_OF_YEAR, -1);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == lastWeekCal.get(Calendar.WEEK_OF_YEAR)
                && calendar.getWeekYear() == lastWeekCal.getWeekYear()) {
            return context.getString(R.string.week_last);
        }

        // The range end is six days after the given date, in the given calendar's zone, so the
        // given date is treated as the first day of the week.
        Calendar weekEndCal = Calendar.getInstance(calendar.getTimeZone());
        weekEndCal.setTime(calendar.getTime());
        weekEndCal.add(Calendar.DAY_OF_YEAR, 6);

        int weekStartDay = calendar.get(Calendar.DAY_OF_MONTH);
        int weekEndDay = weekEndCal.get(Calendar.DAY_OF_MONTH);

        String monthStart = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

        String yearSuffix = "";
        // The suffix is added only when the range ends in a year other than the current one; % 100
        // keeps the last two digits.
        if (weekEndCal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR)) {
            yearSuffix = String.format(Locale.getDefault(), " '%d", weekEndCal.get(Calendar.YEAR) % 100);
        }

        // A week inside one month prints as "1. - 7. Mar"; otherwise both month names are shown.
        if (calendar.get(Calendar.MONTH) == weekEndCal.get(Calendar.MONTH))
            return String.format(Locale.getDefault(), "%d. - %d. %s%s", weekStartDay, weekEndDay, monthStart, yearSuffix);
        else {
            String monthEnd = weekEndCal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            // A week that crosses New Year also gives the start its own year, as in "29. Dec 'YY -
            // 4. Jan 'YY".
            if (calendar.get(Calendar.YEAR) != weekEndCal.get(Calendar.YEAR)) {
                return String.format(Locale.getDefault(), "%d. %s '%d - %d. %s%s", weekStartDay, monthStart,
                        calendar.get(Calendar.YEAR) % 100, weekEndDay, monthEnd, yearSuffix);
            } else {
                return String.format(Locale.getDefault(), "%d. %s - %d. %s%s", weekStartDay, monthStart, weekEndDay, monthEnd, yearSuffix);
            }
        }
    }

    /**
     * The pattern "EEEE" gives the full weekday name in the default locale.
     */
    public static String formatDay(Calendar calendar) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Hours are not capped at 24, and minutes are what remains after whole hours. For example,
     * 5,400,000 ms gives 1 h and 90 - 60 = 30 min, so the result is "01h 30m".
     */
    public static String getDuration(Tour tour) {
        return String.format(Locale.getDefault(), "%02dh %02dm",
                TimeUnit.MILLISECONDS.toHours(tour.getDuration()),
                TimeUnit.MILLISECONDS.toMinutes(tour.getDuration())
                        - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(tour.getDuration())
                )
        );
    }

    /**
     * Joins the non-empty venue name, full street, full city, country and country number with ",
     * ". Returns null for a null place or when every field is empty.
     */
    @Nullable
    public static String getPlaceExportString(Place place) {
        if (place == null) {
            return null;
        }

        ArrayList<String> list = new ArrayList<>();

        Venue venue = place.getVenue();
        if (venue != null) {
            if (!TextUtils.isEmpty(venue.getName())) {
                list.add(venue.getName());
            }
        }

        if (!TextUtils.isEmpty(place.getStreetFull())) {
            list.add(place.getStreetFull());
        }

        if (!TextUtils.isEmpty(place.getCityFull())) {
            list.add(place.getCityFull());
        }

        if (!TextUtils.isEmpty(place.getCountry())) {
            list.add(place.getCountry());
        }

        if (!TextUtils.isEmpty(place.getCountryNumber())) {
            list.add(place.getCountryNumber());
        }

        if (!list.isEmpty()) {
            return TextUtils.join(", ", list);
        }

        return null;
    }

    /**
     * Returns the first non-empty combination in priority order. When a venue exists, only its
     * fields are tried and the place's own street and city are skipped, so an empty venue yields
     * the unknown-venue string.
     */
    public static String getFormattedPlaceString(Context context, Place place) {
        if (place != null) {
            Venue venue = place.getVenue();
            if (venue != null) {
                // For example, a venue with name "Hall" and an empty city skips this check and
                // returns "Hall" at the next one.
                if (!TextUtils.isEmpty(venue.getName()) && !TextUtils.isEmpty(venue.getCity())) {
                    return venue.getName() + ", " + venue.getCity();
                }

                if (!TextUtils.isEmpty(venue.getName())) {
                    return venue.getName();
                }

                if (!TextUtils.isEmpty(venue.getStreet()) && !TextUtils.isEmpty(venue.getCity())) {
                    return venue.getStreet() + ", " + venue.getCity();
                }

                if (!TextUtils.isEmpty(venue.getCity())) {
                    return venue.getCity();
                }

                if (!TextUtils.isEmpty(venue.getStreet())) {
                    return venue.getStreet();
                }

            } else {
                if (!TextUtils.isEmpty(place.getStreet()) && !TextUtils.isEmpty(place.getCity())) {
                    return place.getStreet() + ", " + place.getCity();
                }

                if (!TextUtils.isEmpty(place.getCity())) {
                    return place.getCity();
                }

                if (!TextUtils.isEmpty(place.getStreet())) {
                    return place.getStreet();
                }

            }
        }
        return context.getString(R.string.venue_unknown);
    }

    public static void formatVenueText(TextView textView, Place place) {
        // A place without a venue counts as unknown here, even if its own street or city is set.
        if (place == null || place.getVenue() == null) {
            textView.setText(R.string.venue_unknown);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_muted));
        } else {
            textView.setText(getFormattedPlaceString(textView.getContext(), place));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_default));
        }
    }

    /**
     * The speed is multiplied by 3600 to give a per-hour distance in meters before unit
     * conversion, then shown with no decimals. NaN gives an empty string.
     */
    public static String getAverageSpeed(Tour tour) {
        double speed = tour.getAverageSpeed();
        if (!Double.isNaN(speed)) {
            DistanceUnit distanceUnit = tour.getCar().getDistanceUnit();
            return String.format(Locale.getDefault(), "Ø %.0f %s/h",
                    distanceUnit.convertFromMeters(speed * 3600d), distanceUnit.getLabel()
            );
        } else {
            return "";
        }
    }

    public static String getFormattedMileage(double distanceInMeters, DistanceUnit distanceUnit) {
        double distance = distanceUnit.convertFromMeters(distanceInMeters);

        // The integer instance rounds away the fraction, and swapping the grouping separator for a
        // space turns 1234567 into "1 234 567".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getIntegerInstance();
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat.setGroupingUsed(true);

        return String.format("%s %s", decimalFormat.format(distance), distanceUnit.getLabel());
    }

    /**
     * Shows the converted distance with exactly one decimal in the default locale.
     */
    public static String getFormattedDistance(double distanceInMeters, DistanceUnit distanceUnit) {
        return String.format(Locale.getDefault(), "%.1f %s",
                distanceUnit.convertFromMeters(distanceInMeters),
                distanceUnit.getLabel());
    }
}
