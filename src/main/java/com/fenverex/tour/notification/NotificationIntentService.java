/*
 * Background service that carries out notification actions delivered as intents, each handled on
 * the IntentService worker thread. Hilt fills the public service fields during onCreate.
 * onHandleIntent reads the action and then does one of these: starts recording, stops it, or moves
 * a tour to a category and then dismisses the tour notification; a notification-dismissed action
 * is only logged. Each getter throws if its field was never injected, so a call made before
 * injection fails rather than returning null.
 */
package com.fenverex.tour.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.location.TrackingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NotificationIntentService extends Hilt_NotificationIntentService {

    public static final Companion Companion = new Companion(null);

    private final Logger logger = LoggerFactory.getLogger(NotificationIntentService.class);

    /**
     * These fields are assigned by NotificationIntentService_MembersInjector during injection and
     * read through the getters below.
     */
    public CategoryService categoryService;
    public NotificationController notificationController;
    public Preferences preferences;
    public TourService tourService;
    public TrackingService trackingService;

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public final CategoryService getCategoryService() {
        CategoryService categoryService = this.categoryService;
        if (categoryService != null) return categoryService;
        // Throws Kotlin's uninitialized-property exception, so the return null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("categoryService");
        return null;
    }

    public final NotificationController getNotificationController() {
        NotificationController notificationController = this.notificationController;
        if (notificationController != null) return notificationController;
        Intrinsics.throwUninitializedPropertyAccessException("notificationController");
        return null;
    }

    public final TourService getTourService() {
        TourService tourService = this.tourService;
        if (tourService != null) return tourService;
        Intrinsics.throwUninitializedPropertyAccessException("tourService");
        return null;
    }

    public final TrackingService getTrackingService() {
        TrackingService trackingService = this.trackingService;
        if (trackingService != null) return trackingService;
        Intrinsics.throwUninitializedPropertyAccessException("trackingService");
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or one without an action is ignored, and an unrecognized action falls
        // through the switch with no effect.
        String action = (intent != null) ? intent.getAction() : null;

        if (action != null) {
            switch (action) {
                case "start_recording":
                    getTrackingService().enableRecording(true, false);
                    break;
                case "stop_tracking":
                    getTrackingService().disableRecording(true);
                    break;
                case "set_category":
                    // A missing extra falls back to -1, and that id is still looked up; the branch
                    // below acts only when both lookups return non-null.
                    int tourId = intent.getIntExtra("tour_id", -1);
                    Tour tour = getTourService().getTourById(tourId);

                    int categoryId = intent.getIntExtra("category_id", -1);
                    Category category = getCategoryService().getCategoryById(categoryId);

                    if (tour != null && category != null) {
                        getTourService().changeCategory(tour, category);
                    } else {
                        logger.warn("tour(tourId=" + tourId + ") or category(categoryId=" + categoryId + ") no longer in database");
                    }

                    // The tour notification is dismissed whether or not the category change
                    // happened.
                    getNotificationController().dismissTourNotification();
                    break;
                case "notification_dismissed":
                    // The dismissal is logged only when the extra naming the notification is
                    // present.
                    String notification = intent.getStringExtra("ongoing_notification");
                    if (notification != null) logger.info(notification + " has been dismissed by the user");
                    break;
            }
        }
    }
}
