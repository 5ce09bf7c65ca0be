package com.fenverex.tour.di;

import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.api.timr.json.TimrOfflineAPI;

import s5.c_2;
import s5.d_2;

public abstract class ApiModule_ProvidesTimrOfflineAPIFactory implements d_2 {
  /**
   * Only the static method is used; it delegates to ApiModule and casts the result.
   */
  public static TimrOfflineAPI providesTimrOfflineAPI(ApiModule instance, TimrService timrService) {
    return (TimrOfflineAPI) c_2.c(instance.providesTimrOfflineAPI(timrService));
  }
}
