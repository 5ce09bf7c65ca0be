/*
 * Implemented by the Hilt component object; injects a ConnectPlacesDialogFragment's fields.
 */
package com.fenverex.tour.data.service;

public interface TourService_ConnectPlacesDialogFragment_GeneratedInjector {
    void injectTourService_ConnectPlacesDialogFragment(TourService.ConnectPlacesDialogFragment connectPlacesDialogFragment);
}
