/*
 * Defines the service-scoped component type, which joins ServiceComponent with the injector
 * interfaces of the four listed services. It declares no members and, unlike the activity
 * component, lists no entry point for building child components.
 */
package com.fenverex.tour;

import com.fenverex.tour.location.RecordingForegroundService_GeneratedInjector;
import com.fenverex.tour.location.ReverseGeoCodingIntentService_GeneratedInjector;
import com.fenverex.tour.notification.NotificationIntentService_GeneratedInjector;
import com.fenverex.tour.service.SyncIntentService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppApplication_HiltComponents$ServiceC implements
    RecordingForegroundService_GeneratedInjector,
    ReverseGeoCodingIntentService_GeneratedInjector,
    NotificationIntentService_GeneratedInjector,
    SyncIntentService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
}
