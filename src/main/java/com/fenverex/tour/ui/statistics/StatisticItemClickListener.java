/*
 * Callback reporting the adapter position of a clicked statistic row.
 */
package com.fenverex.tour.ui.statistics;

interface StatisticItemClickListener {
    void onStatisticItemClicked(int position);
}
