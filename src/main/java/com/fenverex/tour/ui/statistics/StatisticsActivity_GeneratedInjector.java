/*
 * Injector contract the component is cast to, to fill a StatisticsActivity.
 */
package com.fenverex.tour.ui.statistics;

public interface StatisticsActivity_GeneratedInjector {
  void injectStatisticsActivity(StatisticsActivity statisticsActivity);
}
