/*
 * Draws one horizontal stacked bar in which each segment's length is proportional to its share of
 * the total distance. setMainCategories (a business and a private segment) or setStatisticItems
 * (one segment per category) replaces the segment list and the total; onLayout then turns each
 * distance into a pixel width, and onDraw lays the segments end to end from the left. Segments are
 * bottom-aligned on a baseline equal to the thickest segment's stroke width, so thinner segments
 * appear shorter.
 */
package com.fenverex.tour.ui.viewelements;

import com.fenverex.tour.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fenverex.tour.data.service.CategoryItem;
import com.fenverex.tour.data.service.StatisticItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalChartBar extends View {

    /**
     * Shared by the setters, onLayout and onDraw; list order is drawing order from left to right.
     */
    private final List<ChartBarElement> chartBarElements = new ArrayList<>();
    /**
     * Sum of all segment distances; while it is zero, onLayout computes no widths.
     */
    private int totalDistance;


    public HorizontalChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout editor previews get sample business and private values.
        if (isInEditMode()) {
            setMainCategories(501, 1234);
        }
    }

    /**
     * Height of the bar area: the largest stroke width among segments, or 8 when there are none;
     * used both as the drawing baseline and as the wrap_content height.
     */
    private float getMaxBarHeight() {
        float maxBarStrokeWidth = 0;

        if (chartBarElements == null || chartBarElements.size() == 0) {
            return 8;
        }

        for (ChartBarElement chartBarElement : chartBarElements) {
            if (maxBarStrokeWidth < chartBarElement.getBarPaint().getStrokeWidth()) {
                maxBarStrokeWidth = chartBarElement.getBarPaint().getStrokeWidth();
            }
        }

        return maxBarStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float baseline = getMaxBarHeight();

        int currentX = 0;

        for (ChartBarElement chartBarElement : chartBarElements) {
            // Top is the baseline minus this segment's own stroke width, so a segment with stroke
            // 4 under a baseline of 8 spans y 4 to 8.
            canvas.drawRect(currentX, baseline - chartBarElement.getBarPaint().getStrokeWidth(), currentX + chartBarElement.getUiWidth(), baseline, chartBarElement.getBarPaint());
            currentX += chartBarElement.getUiWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Guards the division below; with a zero total the widths keep their previous values.
        if (totalDistance == 0) {
            return;
        }

        for (ChartBarElement chartBarElement : chartBarElements) {
            // Width is the view width times the segment's share: 1000 px with 501 of 1735 gives
            // 288 px. Truncation to int can leave a few pixels unfilled at the right end.
            int width = (int) (((float) (right - left)) * (((float) chartBarElement.getDistance()) / totalDistance));
            chartBarElement.setUiWidth(width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the height is that of the thickest bar
        if (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) getMaxBarHeight(), MeasureSpec.EXACTLY)
            );
        }
    }

    public void setMainCategories(int businessDistanceValue, int privateDistanceValue) {

        this.totalDistance = businessDistanceValue + privateDistanceValue;

        chartBarElements.clear();

        // Business is drawn with thickness 8 and private with 4, so the private segment is lower
        // on the same baseline.
        chartBarElements.add(new ChartBarElement(businessDistanceValue,
                ContextCompat.getColor(getContext(), R.color.chart_business),
                8));
        chartBarElements.add(new ChartBarElement(privateDistanceValue,
                ContextCompat.getColor(getContext(), R.color.chart_private),
                Math.round(4)));

        // invalidate schedules a redraw, and requestLayout reruns onLayout so the widths are
        // recomputed for the new distances.
        invalidate();
        requestLayout();
    }

    public void setStatisticItems(StatisticItem statisticItem) {

        List<CategoryItem> categoryItems = statisticItem.getCategoryItems();

        // Reset before summing, so the total reflects only the new categories.
        this.totalDistance = 0;

        chartBarElements.clear();

        for (CategoryItem categoryItem : categoryItems) {
            chartBarElements.add(new ChartBarElement(categoryItem, 8));
            totalDistance += categoryItem.getDistance();
        }

        invalidate();
        requestLayout();

    }

    /**
     * One segment: its distance, a paint whose stroke width is used as the segment's thickness,
     * and the pixel width computed at layout time.
     */
    private static class ChartBarElement {
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int distance;
        private int uiWidth = 0;

        ChartBarElement(CategoryItem categoryItem, float minWidth) {
            this.distance = categoryItem.getDistance();
            this.barPaint.setColor(categoryItem.getCategory().getColor());
            this.barPaint.setStrokeWidth(minWidth);
        }

        ChartBarElement(int distance, int color, float minWidth) {
            this.distance = distance;
            this.barPaint.setColor(color);
            this.barPaint.setStrokeWidth(minWidth);
        }

        Paint getBarPaint() {
            return barPaint;
        }

        int getDistance() {
            return distance;
        }

        int getUiWidth() {
            return uiWidth;
        }

        void setUiWidth(int uiWidth) {
            this.uiWidth = uiWidth;
        }
    }
}
