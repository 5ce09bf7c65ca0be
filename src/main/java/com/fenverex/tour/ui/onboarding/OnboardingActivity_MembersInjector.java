/*
 * Static helpers, each of which writes one of OnboardingActivity's four dependency fields
 * directly, without a null check. Because they assign from another class, those fields must stay
 * at least package-visible. Calling a helper again overwrites the earlier value.
 */
package com.fenverex.tour.ui.onboarding;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.notification.NotificationController;

public abstract class OnboardingActivity_MembersInjector {
  public static void injectCarService(OnboardingActivity instance, CarService carService) {
    instance.carService = carService;
  }

  public static void injectCategoryService(OnboardingActivity instance,
      CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  public static void injectNotificationController(OnboardingActivity instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectPreferences(OnboardingActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
