/*
 * Injector contract the component is cast to, to fill a TimelineFragment.
 */
package com.fenverex.tour.ui.timeline;

public interface TimelineFragment_GeneratedInjector {
  void injectTimelineFragment(TimelineFragment timelineFragment);
}
