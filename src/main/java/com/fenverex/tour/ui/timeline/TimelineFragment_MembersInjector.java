/*
 * Static setters that each write one dependency into a TimelineFragment field: the tour, car,
 * category and account services, preferences, notification controller, local broadcast manager,
 * tracking service, location listener and remote config service. They keep no state and touch no
 * other field, and they rely on those fields being visible within this package.
 */
package com.fenverex.tour.ui.timeline;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.location.LocationListener;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.service.RemoteConfigService;

/**
 * Has no instance members, so it is used only through its static methods.
 */
public abstract class TimelineFragment_MembersInjector {
  /**
   * Each setter assigns the field with no null check, so calling one again replaces the earlier
   * value.
   */
  public static void injectTourService(TimelineFragment instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCarService(TimelineFragment instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectCategoryService(TimelineFragment instance,
      CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectAccountService(TimelineFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPreferences(TimelineFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationController(TimelineFragment instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectLocalBroadcastManager(TimelineFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectTrackingService(TimelineFragment instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectLocationListener(TimelineFragment instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectRemoteConfigService(TimelineFragment instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
