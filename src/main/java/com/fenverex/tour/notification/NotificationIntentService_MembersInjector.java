/*
 * Static setters that write each dependency straight into the matching public field of a
 * NotificationIntentService, one method per field. Each one only assigns the value and does no
 * null check. A null argument therefore surfaces later, when the matching getter throws its
 * uninitialized-property exception.
 */
package com.fenverex.tour.notification;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.location.TrackingService;

public abstract class NotificationIntentService_MembersInjector {
  public static void injectPreferences(NotificationIntentService instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTourService(NotificationIntentService instance, TourService tourService) {
    instance.tourService = tourService;
  }

  public static void injectCategoryService(NotificationIntentService instance,
      CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectTrackingService(NotificationIntentService instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectNotificationController(NotificationIntentService instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
