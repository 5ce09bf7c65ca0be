/*
 * Static helpers, one per dependency field of a RecordingStateReceiver, that each assign the given
 * object directly to the matching public field. None of them checks for null or depends on call
 * order. The receiver's getters throw an uninitialized-property exception for any field left
 * unset, so each helper must run before the receiver reads that field.
 */
package com.fenverex.tour.location;

import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.notification.NotificationController;

public abstract class RecordingStateReceiver_MembersInjector {
  public static void injectCarService(RecordingStateReceiver instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectLocationListener(RecordingStateReceiver instance,
      LocationListener locationListener) {
    instance.locationListener = locationListener;
  }

  public static void injectActivityRecognitionListener(RecordingStateReceiver instance,
      ActivityRecognitionListener activityRecognitionListener) {
    instance.activityRecognitionListener = activityRecognitionListener;
  }

  public static void injectNotificationController(RecordingStateReceiver instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectTrackingService(RecordingStateReceiver instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
