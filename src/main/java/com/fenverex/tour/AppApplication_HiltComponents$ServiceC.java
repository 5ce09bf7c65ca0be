package com.fenverex.tour;

import com.fenverex.tour.location.RecordingForegroundService_GeneratedInjector;
import com.fenverex.tour.location.ReverseGeoCodingIntentService_GeneratedInjector;
import com.fenverex.tour.notification.NotificationIntentService_GeneratedInjector;
import com.fenverex.tour.service.SyncIntentService_GeneratedInjector;

import i5.d_2;

import r5.a_2;

/**
 * Hilt service component for the recording, geocoding, notification and sync services. Each
 * injected service needs its injector listed here.
 */
public abstract class AppApplication_HiltComponents$ServiceC implements
    RecordingForegroundService_GeneratedInjector,
    ReverseGeoCodingIntentService_GeneratedInjector,
    NotificationIntentService_GeneratedInjector,
    SyncIntentService_GeneratedInjector,
    d_2,
    a_2 {
}
