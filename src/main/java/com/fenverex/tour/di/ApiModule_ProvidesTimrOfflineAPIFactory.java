/*
 * Static helper that asks ApiModule for the TimrOfflineAPI built from the given TimrService;
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package com.fenverex.tour.di;

import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.api.timr.json.TimrOfflineAPI;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApiModule_ProvidesTimrOfflineAPIFactory implements Factory {
  public static TimrOfflineAPI providesTimrOfflineAPI(ApiModule instance, TimrService timrService) {
    return (TimrOfflineAPI) Preconditions.checkNotNullFromProvides(instance.providesTimrOfflineAPI(timrService));
  }
}
