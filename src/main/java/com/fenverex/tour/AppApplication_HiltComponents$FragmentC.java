/*
 * Defines Hilt's fragment-scoped component type. It joins the injector interfaces of the listed
 * fragments with FragmentComponent and the entry point for default view-model factories used by
 * fragments. It has no members of its own, so a concrete subclass supplies the methods of every
 * interface. Unlike the activity component, it lists no builder entry point for a child component.
 */
package com.fenverex.tour;

import com.fenverex.tour.data.service.TourService_ConnectPlacesDialogFragment_GeneratedInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionConnectFragment_GeneratedInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionIntroFragment_GeneratedInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionStatusFragment_GeneratedInjector;
import com.fenverex.tour.ui.onboarding.OnboardingMileageFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.SubscriptionDialogFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.linking.LinkCarFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.linking.LinkCategoriesFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.linking.LinkContinueWithUserFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.linking.LinkFinishFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.signup.SignupIdentifierFragment_GeneratedInjector;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingSubscriptionFragment_GeneratedInjector;
import com.fenverex.tour.ui.timeline.TimelineFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The nested fragment TourService.ConnectPlacesDialogFragment appears under the flattened name
 * TourService_ConnectPlacesDialogFragment. Injection for each fragment goes through its interface
 * being implemented here.
 */
public abstract class AppApplication_HiltComponents$FragmentC implements
    TourService_ConnectPlacesDialogFragment_GeneratedInjector,
    CarDetectionConnectFragment_GeneratedInjector,
    CarDetectionIntroFragment_GeneratedInjector,
    CarDetectionStatusFragment_GeneratedInjector,
    OnboardingMileageFragment_GeneratedInjector,
    SubscriptionDialogFragment_GeneratedInjector,
    LinkCarFragment_GeneratedInjector,
    LinkCategoriesFragment_GeneratedInjector,
    LinkContinueWithUserFragment_GeneratedInjector,
    LinkFinishFragment_GeneratedInjector,
    SignupIdentifierFragment_GeneratedInjector,
    TimrOnboardingSubscriptionFragment_GeneratedInjector,
    TimelineFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
