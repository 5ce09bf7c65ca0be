/*
 * Hilt module, installed in the singleton component, that exposes two API interfaces for
 * injection. It builds neither of them itself: each comes from another injected object, and Hilt
 * keeps a single instance of each for the whole application.
 */
package com.fenverex.tour.di

import app.api.client.AuthMethodsApi
import com.fenverex.tour.TimrApiProvider
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.json.TimrOfflineAPI
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    @Singleton
    fun provideTimrClientApiWithRetrofit(timrApiProvider: TimrApiProvider): AuthMethodsApi {
        // The provider object decides how the client is built.
        return timrApiProvider.getTimrClientApi()
    }

    @Provides
    @Singleton
    fun providesTimrOfflineAPI(timrService: TimrService): TimrOfflineAPI {
        return timrService.serverApi
    }

}
