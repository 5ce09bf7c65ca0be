/*
 * Provides static setters that each write one dependency straight into a field of an
 * AppApplication instance, for use when the application is injected. Because they assign the
 * fields directly, those fields cannot be private.
 */
package com.fenverex.tour;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.notification.NotificationController;

import androidx.hilt.work.HiltWorkerFactory;

public abstract class AppApplication_MembersInjector {
  /**
   * Each setter stores its value as given, with no null check, and touches one field only, so the
   * order of the calls does not matter.
   */
  public static void injectWorkerFactory(AppApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectPreferences(AppApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTourService(AppApplication instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCarService(AppApplication instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectAccountService(AppApplication instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectNotificationController(AppApplication instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
