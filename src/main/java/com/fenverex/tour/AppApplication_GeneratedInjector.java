/*
 * Declares the single method the root component uses to inject fields into the application
 * instance.
 */
package com.fenverex.tour;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
