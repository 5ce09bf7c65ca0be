/*
 * Hilt module that supplies application-wide singletons. These are a few system services, the
 * WorkManager and LocalBroadcastManager instances, a preference object, a Handler and the
 * Crashlytics instance. Each provider is called at most once per application component. Each one
 * that takes a context gets the application context, so no provided object holds on to an
 * activity.
 */
package com.fenverex.tour.di

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import net.mediavrog.irr.f_2

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun providesDefaultPreferenceProvider(@ApplicationContext appContext: Context): f_2 {
        // f_2 is built directly from the application context and shared from then on.
        return f_2(appContext)
    }

    @Provides
    @Singleton
    fun providesLocalBroadcastManager(@ApplicationContext appContext: Context): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun providesWorkManager(@ApplicationContext appContext: Context): WorkManager {
        return WorkManager.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun providesNotificationManager(@ApplicationContext appContext: Context): NotificationManager {
        // The cast fails with an exception if the service lookup returns null.
        return appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    @Singleton
    fun providesBluetoothManager(@ApplicationContext appContext: Context): BluetoothManager {
        // This uses the class-based lookup instead of a service-name constant.
        return appContext.getSystemService(BluetoothManager::class.java) as BluetoothManager
    }

    @Provides
    @Singleton
    fun providesHandler(): Handler {
        // The no-argument Handler binds to the looper of the thread running this provider. Because
        // the result is a singleton, whichever thread first injects it decides that looper. On a
        // thread without a looper, construction throws.
        return Handler()
    }

    @Provides
    @Singleton
    fun providesFirebaseCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
