/*
 * Holds a Dagger module installed in the view model component whose single provider method returns
 * the boolean true.
 */
package com.fenverex.tour.ui.cardetection;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

public final class CarDetectionViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class KeyModule {
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
