/*
 * Static setters that assign a ConnectPlacesDialogFragment's tourService, placeService and
 * venueService fields one at a time; they write the fields directly, so those fields must be
 * visible in this package.
 */
package com.fenverex.tour.data.service;

public abstract class TourService_ConnectPlacesDialogFragment_MembersInjector {
    public static void injectTourService(TourService.ConnectPlacesDialogFragment instance, TourService tourService) {
        instance.tourService = tourService;
    }

    public static void injectPlaceService(TourService.ConnectPlacesDialogFragment instance, PlaceService placeService) {
        instance.placeService = placeService;
    }

    public static void injectVenueService(TourService.ConnectPlacesDialogFragment instance, VenueService venueService) {
        instance.venueService = venueService;
    }
}
