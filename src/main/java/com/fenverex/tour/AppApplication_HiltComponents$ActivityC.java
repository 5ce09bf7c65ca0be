/*
 * Defines Hilt's activity-scoped component type. It combines the injector interface of each listed
 * activity with ActivityComponent and two entry points: one for default view-model factories and
 * one for building fragment components. Hilt creates the concrete subclass, so an activity's
 * request for injection lands on a method this class inherits from that activity's injector
 * interface.
 */
package com.fenverex.tour;

import com.fenverex.tour.ui.DiagnosticActivity_GeneratedInjector;
import com.fenverex.tour.ui.NavigationDrawerActivity_GeneratedInjector;
import com.fenverex.tour.ui.SetMileageActivity_GeneratedInjector;
import com.fenverex.tour.ui.SplashScreenActivity_GeneratedInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionActivity_GeneratedInjector;
import com.fenverex.tour.ui.details.TourAddActivity_GeneratedInjector;
import com.fenverex.tour.ui.details.TourDetailActivity_GeneratedInjector;
import com.fenverex.tour.ui.details.TourEditActivity_GeneratedInjector;
import com.fenverex.tour.ui.details.TourFullscreenMapActivity_GeneratedInjector;
import com.fenverex.tour.ui.onboarding.OnboardingActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.CategoriesActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.CategoryAddActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.CategoryEditActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.MainPreferenceActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.NotificationPreferenceActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.TimrCategoryActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.TimrStatusActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.linking.LinkActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.login.ConnectActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.login.LoginActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.signup.AccountVerificationActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.signup.SignupActivity_GeneratedInjector;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingActivity_GeneratedInjector;
import com.fenverex.tour.ui.statistics.StatisticsActivity_GeneratedInjector;
import com.fenverex.tour.ui.venue.VenueEditActivity_GeneratedInjector;
import com.fenverex.tour.ui.venue.VenueSelectionActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own; its whole contract comes from the implemented interfaces, so the
 * concrete subclass must supply every method they declare. FragmentComponentBuilderEntryPoint
 * makes this component the parent from which fragment components are built. ActivityEntryPoint
 * supplies the factory for Hilt view models requested by these activities. An activity that needs
 * injection through this component must have its injector interface in this list.
 */
public abstract class AppApplication_HiltComponents$ActivityC implements
    DiagnosticActivity_GeneratedInjector,
    NavigationDrawerActivity_GeneratedInjector,
    SetMileageActivity_GeneratedInjector,
    SplashScreenActivity_GeneratedInjector,
    CarDetectionActivity_GeneratedInjector,
    TourAddActivity_GeneratedInjector,
    TourDetailActivity_GeneratedInjector,
    TourEditActivity_GeneratedInjector,
    TourFullscreenMapActivity_GeneratedInjector,
    OnboardingActivity_GeneratedInjector,
    CategoriesActivity_GeneratedInjector,
    CategoryAddActivity_GeneratedInjector,
    CategoryEditActivity_GeneratedInjector,
    MainPreferenceActivity_GeneratedInjector,
    NotificationPreferenceActivity_GeneratedInjector,
    TimrCategoryActivity_GeneratedInjector,
    TimrStatusActivity_GeneratedInjector,
    LinkActivity_GeneratedInjector,
    ConnectActivity_GeneratedInjector,
    LoginActivity_GeneratedInjector,
    AccountVerificationActivity_GeneratedInjector,
    SignupActivity_GeneratedInjector,
    TimrOnboardingActivity_GeneratedInjector,
    StatisticsActivity_GeneratedInjector,
    VenueEditActivity_GeneratedInjector,
    VenueSelectionActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
