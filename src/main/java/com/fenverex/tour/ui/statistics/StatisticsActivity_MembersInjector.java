/*
 * Static helpers that write the car and tour services straight into a StatisticsActivity; this
 * works only because those fields are visible within this package.
 */
package com.fenverex.tour.ui.statistics;

import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.TourService;

public abstract class StatisticsActivity_MembersInjector {
  public static void injectCarService(StatisticsActivity instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectTourService(StatisticsActivity instance, TourService tourService) {
    instance.tourService = tourService;
  }
}
