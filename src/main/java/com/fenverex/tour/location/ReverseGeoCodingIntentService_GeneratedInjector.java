/*
 * Declares the injection entry point that fills a ReverseGeoCodingIntentService's dependencies.
 */
package com.fenverex.tour.location;

public interface ReverseGeoCodingIntentService_GeneratedInjector {
  void injectReverseGeoCodingIntentService(
      ReverseGeoCodingIntentService reverseGeoCodingIntentService);
}
