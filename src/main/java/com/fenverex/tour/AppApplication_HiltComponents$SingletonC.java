/*
 * Defines the application-wide root component. It implements the application's injector and the
 * injectors of six broadcast receivers. It also implements entry-point interfaces nested in six
 * classes, through which code that Hilt does not inject reads bindings directly. Builder entry
 * points for the activity-retained and service components make it their parent;
 * Hilt_AppApplication builds it on first use.
 */
package com.fenverex.tour;

import com.fenverex.tour.analytic.AnalyticsService;
import com.fenverex.tour.bluetooth.BluetoothConnectBroadCastReceiver_GeneratedInjector;
import com.fenverex.tour.bluetooth.BluetoothStateReceiver_GeneratedInjector;
import com.fenverex.tour.data.DatabaseHelper;
import com.fenverex.tour.data.service.StatisticItem;
import com.fenverex.tour.location.LocationProviderChangedReceiver_GeneratedInjector;
import com.fenverex.tour.location.RecordingStateReceiver_GeneratedInjector;
import com.fenverex.tour.notification.NotificationAlarmReceiver_GeneratedInjector;
import com.fenverex.tour.notification.SystemBroadcastReceiver_GeneratedInjector;
import com.fenverex.tour.service.SyncIntentService;
import com.fenverex.tour.util.NetworkUtils;
import com.fenverex.tour.util.TimrHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * SyncIntentService appears both here, through its nested interface, and in the service component,
 * so it can reach singleton bindings through an entry point as well as by injection.
 */
public abstract class AppApplication_HiltComponents$SingletonC implements
    AppApplication_GeneratedInjector,
    AnalyticsService.AnalyticsServiceInterface,
    BluetoothConnectBroadCastReceiver_GeneratedInjector,
    BluetoothStateReceiver_GeneratedInjector,
    DatabaseHelper.DatabaseHelperInterface,
    StatisticItem.StatisticItemInterface,
    LocationProviderChangedReceiver_GeneratedInjector,
    RecordingStateReceiver_GeneratedInjector,
    NotificationAlarmReceiver_GeneratedInjector,
    SystemBroadcastReceiver_GeneratedInjector,
    SyncIntentService.SyncIntentServiceInterface,
    NetworkUtils.NetworkUtilsInterface,
    TimrHelper.TimrHelperInterface,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}
