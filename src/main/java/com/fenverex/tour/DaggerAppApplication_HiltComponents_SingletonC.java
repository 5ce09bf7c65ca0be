/*
 * Wires the app's object graph with Dagger Hilt: a root component owns long-lived values and hands
 * out builders for retained, activity, fragment, view-model and service child components. Each
 * child keeps references to its parents and reaches upward for shared values. Values held behind
 * DoubleCheck or SingleCheck providers are created once per root component on first use and then
 * reused. Getters such as getTourService, carService or notificationController build a fresh
 * object graph on every call. Android entry points get their fields through inject methods that
 * call MembersInjector helpers, and view models are built on demand by switch-based providers
 * keyed by an integer id.
 */
package com.fenverex.tour;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import androidx.work.WorkManager;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.fenverex.tour.analytic.RatingHandler;
import com.fenverex.tour.api.timr.TimrService;
import com.fenverex.tour.api.timr.json.TimrOfflineAPI;
import com.fenverex.tour.billing.BillingService;
import com.fenverex.tour.billing.PurchaseTokenService;
import com.fenverex.tour.bluetooth.BluetoothConnectBroadCastReceiver;
import com.fenverex.tour.bluetooth.BluetoothConnectBroadCastReceiver_MembersInjector;
import com.fenverex.tour.bluetooth.BluetoothService;
import com.fenverex.tour.bluetooth.BluetoothStateReceiver;
import com.fenverex.tour.bluetooth.BluetoothStateReceiver_MembersInjector;
import com.fenverex.tour.data.AccountService;
import com.fenverex.tour.data.Preferences;
import com.fenverex.tour.data.service.CarService;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.PlaceService;
import com.fenverex.tour.data.service.SyncInfoService;
import com.fenverex.tour.data.service.TourService;
import com.fenverex.tour.data.service.TourService_ConnectPlacesDialogFragment_MembersInjector;
import com.fenverex.tour.data.service.VenueService;
import com.fenverex.tour.di.ApiModule;
import com.fenverex.tour.di.ApiModule_ProvideTimrClientApiWithRetrofitFactory;
import com.fenverex.tour.di.ApiModule_ProvidesTimrOfflineAPIFactory;
import com.fenverex.tour.di.AppModule;
import com.fenverex.tour.di.AppModule_ProvidesBluetoothManagerFactory;
import com.fenverex.tour.di.AppModule_ProvidesDefaultPreferenceProviderFactory;
import com.fenverex.tour.di.AppModule_ProvidesFirebaseCrashlyticsFactory;
import com.fenverex.tour.di.AppModule_ProvidesHandlerFactory;
import com.fenverex.tour.di.AppModule_ProvidesLocalBroadcastManagerFactory;
import com.fenverex.tour.di.AppModule_ProvidesNotificationManagerFactory;
import com.fenverex.tour.di.AppModule_ProvidesWorkManagerFactory;
import com.fenverex.tour.di.DatabaseModule;
import com.fenverex.tour.di.DatabaseModule_ProvidePlaceDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvideVenueDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesCarDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesCategoryDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesTourDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesTourSyncInfoDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesVenueSyncInfoDaoFactory;
import com.fenverex.tour.di.DatabaseModule_ProvidesWayPointDaoFactory;
import com.fenverex.tour.location.ActivityRecognitionListener;
import com.fenverex.tour.location.LocationListener;
import com.fenverex.tour.location.LocationProviderChangedReceiver;
import com.fenverex.tour.location.LocationProviderChangedReceiver_MembersInjector;
import com.fenverex.tour.location.RecordingForegroundService;
import com.fenverex.tour.location.RecordingForegroundService_MembersInjector;
import com.fenverex.tour.location.RecordingStateReceiver;
import com.fenverex.tour.location.RecordingStateReceiver_MembersInjector;
import com.fenverex.tour.location.ReverseGeoCodingIntentService;
import com.fenverex.tour.location.ReverseGeoCodingIntentService_MembersInjector;
import com.fenverex.tour.location.TrackingService;
import com.fenverex.tour.notification.NotificationAlarmReceiver;
import com.fenverex.tour.notification.NotificationAlarmReceiver_MembersInjector;
import com.fenverex.tour.notification.NotificationController;
import com.fenverex.tour.notification.NotificationIntentService;
import com.fenverex.tour.notification.NotificationIntentService_MembersInjector;
import com.fenverex.tour.notification.SystemBroadcastReceiver;
import com.fenverex.tour.notification.SystemBroadcastReceiver_MembersInjector;
import com.fenverex.tour.service.RemoteConfigService;
import com.fenverex.tour.service.SyncIntentService;
import com.fenverex.tour.service.SyncIntentService_MembersInjector;
import com.fenverex.tour.service.TourOptimizationService;
import com.fenverex.tour.service.WaypointsDownloadWorker;
import com.fenverex.tour.ui.DiagnosticActivity;
import com.fenverex.tour.ui.DiagnosticActivity_MembersInjector;
import com.fenverex.tour.ui.NavigationDrawerActivity;
import com.fenverex.tour.ui.NavigationDrawerActivity_MembersInjector;
import com.fenverex.tour.ui.SetMileageActivity;
import com.fenverex.tour.ui.SetMileageActivity_MembersInjector;
import com.fenverex.tour.ui.SplashScreenActivity;
import com.fenverex.tour.ui.SplashScreenActivity_MembersInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionActivity;
import com.fenverex.tour.ui.cardetection.CarDetectionActivity_MembersInjector;
import com.fenverex.tour.ui.cardetection.CarDetectionConnectFragment;
import com.fenverex.tour.ui.cardetection.CarDetectionIntroFragment;
import com.fenverex.tour.ui.cardetection.CarDetectionStatusFragment;
import com.fenverex.tour.ui.cardetection.CarDetectionViewModel;
import com.fenverex.tour.ui.cardetection.CarDetectionViewModel_HiltModules;
import com.fenverex.tour.ui.details.TourAddActivity;
import com.fenverex.tour.ui.details.TourAddActivity_MembersInjector;
import com.fenverex.tour.ui.details.TourDetailActivity;
import com.fenverex.tour.ui.details.TourDetailActivity_MembersInjector;
import com.fenverex.tour.ui.details.TourEditActivity;
import com.fenverex.tour.ui.details.TourEditActivity_MembersInjector;
import com.fenverex.tour.ui.details.TourFullscreenMapActivity;
import com.fenverex.tour.ui.details.TourFullscreenMapActivity_MembersInjector;
import com.fenverex.tour.ui.onboarding.OnboardingActivity;
import com.fenverex.tour.ui.onboarding.OnboardingActivity_MembersInjector;
import com.fenverex.tour.ui.onboarding.OnboardingMileageFragment;
import com.fenverex.tour.ui.onboarding.OnboardingMileageFragment_MembersInjector;
import com.fenverex.tour.ui.preference.CategoriesActivity;
import com.fenverex.tour.ui.preference.CategoriesActivity_MembersInjector;
import com.fenverex.tour.ui.preference.CategoryActivity_MembersInjector;
import com.fenverex.tour.ui.preference.CategoryAddActivity;
import com.fenverex.tour.ui.preference.CategoryEditActivity;
import com.fenverex.tour.ui.preference.CategoryEditActivity_MembersInjector;
import com.fenverex.tour.ui.preference.MainPreferenceActivity;
import com.fenverex.tour.ui.preference.MainPreferenceActivity_MembersInjector;
import com.fenverex.tour.ui.preference.NotificationPreferenceActivity;
import com.fenverex.tour.ui.preference.NotificationPreferenceActivity_MembersInjector;
import com.fenverex.tour.ui.preference.SubscriptionDialogFragment;
import com.fenverex.tour.ui.preference.SubscriptionDialogFragment_MembersInjector;
import com.fenverex.tour.ui.preference.SubscriptionDialogViewModel;
import com.fenverex.tour.ui.preference.SubscriptionDialogViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.TimrCategoryActivity;
import com.fenverex.tour.ui.preference.TimrCategoryActivity_MembersInjector;
import com.fenverex.tour.ui.preference.TimrStatusActivity;
import com.fenverex.tour.ui.preference.TimrStatusActivity_MembersInjector;
import com.fenverex.tour.ui.preference.TimrStatusViewModel;
import com.fenverex.tour.ui.preference.TimrStatusViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.linking.LinkActivity;
import com.fenverex.tour.ui.preference.linking.LinkCarFragment;
import com.fenverex.tour.ui.preference.linking.LinkCarFragment_MembersInjector;
import com.fenverex.tour.ui.preference.linking.LinkCategoriesFragment;
import com.fenverex.tour.ui.preference.linking.LinkCategoriesFragment_MembersInjector;
import com.fenverex.tour.ui.preference.linking.LinkContinueWithUserFragment;
import com.fenverex.tour.ui.preference.linking.LinkContinueWithUserFragment_MembersInjector;
import com.fenverex.tour.ui.preference.linking.LinkFinishFragment;
import com.fenverex.tour.ui.preference.linking.LinkFinishFragment_MembersInjector;
import com.fenverex.tour.ui.preference.linking.LinkViewModel;
import com.fenverex.tour.ui.preference.linking.LinkViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.login.ConnectActivity;
import com.fenverex.tour.ui.preference.login.ConnectViewModel;
import com.fenverex.tour.ui.preference.login.ConnectViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.login.LoginActivity;
import com.fenverex.tour.ui.preference.login.LoginViewModel;
import com.fenverex.tour.ui.preference.login.LoginViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.signup.AccountVerificationActivity;
import com.fenverex.tour.ui.preference.signup.AccountVerificationActivity_MembersInjector;
import com.fenverex.tour.ui.preference.signup.AccountVerificationViewModel;
import com.fenverex.tour.ui.preference.signup.AccountVerificationViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.signup.SignUpViewModel;
import com.fenverex.tour.ui.preference.signup.SignUpViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.preference.signup.SignupActivity;
import com.fenverex.tour.ui.preference.signup.SignupIdentifierFragment;
import com.fenverex.tour.ui.preference.signup.SignupIdentifierFragment_MembersInjector;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingActivity;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingSubscriptionFragment;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingSubscriptionFragment_MembersInjector;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingViewModel;
import com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingViewModel_HiltModules$KeyModule;
import com.fenverex.tour.ui.statistics.StatisticsActivity;
import com.fenverex.tour.ui.statistics.StatisticsActivity_MembersInjector;
import com.fenverex.tour.ui.timeline.TimelineFragment;
import com.fenverex.tour.ui.timeline.TimelineFragment_MembersInjector;
import com.fenverex.tour.ui.venue.VenueEditActivity;
import com.fenverex.tour.ui.venue.VenueEditActivity_MembersInjector;
import com.fenverex.tour.ui.venue.VenueSelectionActivity;
import com.fenverex.tour.ui.venue.VenueSelectionActivity_MembersInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.mediavrog.irr.f_2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.api.client.AuthMethodsApi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;

public abstract class DaggerAppApplication_HiltComponents_SingletonC {
  /**
   * Returns a new Builder on every call; nothing is shared between builders until build creates a
   * root component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for the root component. Only the application context module has a
   * setter, so build always creates the api, app and database modules with their no-argument
   * constructors.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    /**
     * Required input: every binding that needs a Context reads it from this module, so build
     * refuses to run while it is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a missing context fails here
     * rather than later inside build. Calling the setter twice keeps the last module passed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in the default modules, requires the context module, then constructs a new
     * SingletonCImpl. Calling build twice yields two independent graphs, each with its own cached
     * Preferences, TrackingService and other provider-held values.
     */
    public AppApplication_HiltComponents$SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws if applicationContextModule was never set; because it only throws, no partly built
      // component is returned.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, databaseModule);
    }
  }

  /**
   * Builds the retained component that sits between the root and the activity components; it
   * carries the root reference plus the SavedStateHandleHolder passed in by the Hilt runtime.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with a NullPointerException; never calling this setter
      // instead makes build throw.
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppApplication_HiltComponents$ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one activity component per activity, tied to the retained component that created it, so
   * activities built from the same retained component share its cached ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppApplication_HiltComponents$ActivityC build() {
      // The Activity must be set before build; a missing one throws here instead of producing a
      // component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Passes the whole parent chain down, so fragment injection can reach root bindings and the
   * activity's view-model factory through activityCImpl.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppApplication_HiltComponents$FragmentC build() {
      // A fragment must be supplied before build; a missing one throws rather than creating a
      // component without it.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * A new one is created by each ActivityCImpl.getHiltInternalFactoryFactory call and handed to
   * the Hilt view-model factory, which sets the SavedStateHandle and ViewModelLifecycle and then
   * calls build for the view model it needs.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppApplication_HiltComponents$ViewModelC build() {
      // Both inputs are required; if either setter was skipped, build throws. The order of the two
      // setter calls does not matter.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components hang directly off the root with no retained or activity parent, so a
   * service can receive only root bindings and the helper ServiceCImpl builds itself.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppApplication_HiltComponents$ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * One instance per view model being created. Its providers are plain switching providers with no
   * caching wrapper, so each get builds a new view model with newly built services; only values
   * read from the root's cached provider fields are shared.
   */
  private static final class ViewModelCImpl extends AppApplication_HiltComponents$ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Raw Provider fields: get returns Object, and getHiltViewModelMap exposes them as providers
     * of ViewModel.
     */
    private Provider accountVerificationViewModelProvider;

    private Provider carDetectionViewModelProvider;

    private Provider connectViewModelProvider;

    private Provider linkViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider signUpViewModelProvider;

    private Provider subscriptionDialogViewModelProvider;

    private Provider timrOnboardingViewModelProvider;

    private Provider timrStatusViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new PurchaseTokenService together with its own new BillingService; that inner
     * BillingService is a different object from any returned by a separate billingService call.
     */
    private PurchaseTokenService purchaseTokenService() {
      return new PurchaseTokenService(singletonCImpl.timrOfflineAPI(), billingService(), singletonCImpl.getPreferences());
    }

    /**
     * New BillingService on each call, built from the application Context, a newly built
     * TimrService and the shared Preferences.
     */
    private BillingService billingService() {
      return new BillingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.timrService(), singletonCImpl.getPreferences());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 8 must match the case labels in SwitchingProvider.get for the view model named by
      // each field, because getHiltViewModelMap pairs class names with these fields; a swapped id
      // would hand back the wrong class under that name.
      this.accountVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.carDetectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.connectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.linkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.subscriptionDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.timrOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.timrStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    }

    /**
     * Returns an empty map, so no view-model class gets an assisted factory from this component.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Builds a new map on each call, keyed by fully qualified class-name strings; LazyClassKeyMap
     * lets callers look up by Class while matching on the name. Example: a lookup for
     * LoginViewModel.class finds the entry stored under
     * "com.fenverex.tour.ui.preference.login.LoginViewModel", yields loginViewModelProvider, and
     * its get runs case 4.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(9).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_signup_AccountVerificationViewModel, accountVerificationViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_cardetection_CarDetectionViewModel, carDetectionViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_login_ConnectViewModel, connectViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_linking_LinkViewModel, linkViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_login_LoginViewModel, loginViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_signup_SignUpViewModel, signUpViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_SubscriptionDialogViewModel, subscriptionDialogViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_timronboarding_TimrOnboardingViewModel, timrOnboardingViewModelProvider).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_TimrStatusViewModel, timrStatusViewModelProvider).build());
    }

    /**
     * One class serves all nine view-model bindings; id picks the constructor call. Root bindings
     * are read through singletonCImpl and the component-local helpers through viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // The Handler comes from the root's cached provider, so every
            // AccountVerificationViewModel gets the same Handler, while its PurchaseTokenService
            // and that service's BillingService are new.
            return (T) new AccountVerificationViewModel(singletonCImpl.getPreferences(), singletonCImpl.getAccountService(), singletonCImpl.timrOfflineAPI(), viewModelCImpl.purchaseTokenService(), (Handler) singletonCImpl.providesHandlerProvider.get());
          }

          case 1:  {
            // Shares the root's single TrackingService, while CarService and BluetoothService are
            // built fresh; that BluetoothService wraps the cached BluetoothManager from root case
            // 10.
            return (T) new CarDetectionViewModel(singletonCImpl.carService(), singletonCImpl.getPreferences(), singletonCImpl.trackingService(), singletonCImpl.bluetoothService());
          }

          case 2:  {
            // Receives the cached AuthMethodsApi, which was built from the TimrApiProvider that
            // existed at its first creation, and also a new TimrApiProvider; the two are separate
            // objects that read the same Preferences.
            return (T) new ConnectViewModel(singletonCImpl.timrClientAPI(), singletonCImpl.timrApiProvider(), singletonCImpl.getPreferences());
          }

          case 3:  {
            // The largest dependency set here. Building it also constructs a
            // NotificationController, which builds its own TourService, CarService and
            // CategoryService, so LinkViewModel and its controller hold no service objects in
            // common apart from Preferences and other cached values.
            return (T) new LinkViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getPreferences(), singletonCImpl.getAccountService(), singletonCImpl.getTourService(), singletonCImpl.carService(), singletonCImpl.timrService(), singletonCImpl.timrApiProvider(), singletonCImpl.notificationController(), singletonCImpl.workManager());
          }

          case 4:  {
            return (T) new LoginViewModel(singletonCImpl.timrApiProvider(), singletonCImpl.getPreferences());
          }

          case 5:  {
            // Crashlytics comes from the root's cached provider, so this view model reports
            // through the same instance as every other holder in the component.
            return (T) new SignUpViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getPreferences(), singletonCImpl.timrService(), (FirebaseCrashlytics) singletonCImpl.providesFirebaseCrashlyticsProvider.get());
          }

          case 6:  {
            // SubscriptionDialogViewModel gets a BillingService built just for it and a new
            // AccountService.
            return (T) new SubscriptionDialogViewModel(viewModelCImpl.billingService(), singletonCImpl.getAccountService());
          }

          case 7:  {
            return (T) new TimrOnboardingViewModel(viewModelCImpl.billingService());
          }

          case 8:  {
            // Receives billingService() and purchaseTokenService(); the latter builds its own
            // BillingService, so the view model and its token service hold two distinct
            // BillingService objects.
            return (T) new TimrStatusViewModel(viewModelCImpl.billingService(), singletonCImpl.timrOfflineAPI(), singletonCImpl.getAccountService(), viewModelCImpl.purchaseTokenService(), singletonCImpl.getPreferences(), singletonCImpl.getTourService(), singletonCImpl.carService());
          }

          // Only ids 0 to 8 are assigned in initialize; any other id fails fast with an
          // AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Class-name strings used as map keys in place of class literals. These nine names must stay
     * identical to the copy in ActivityCImpl, because getViewModelKeys there and
     * getHiltViewModelMap here are looked up with the same class; renaming or moving a view model
     * means updating both copies.
     */
    private static abstract class LazyClassKeyProvider {
      static String com_fenverex_tour_ui_preference_login_LoginViewModel = "com.fenverex.tour.ui.preference.login.LoginViewModel";

      static String com_fenverex_tour_ui_preference_SubscriptionDialogViewModel = "com.fenverex.tour.ui.preference.SubscriptionDialogViewModel";

      static String com_fenverex_tour_ui_preference_linking_LinkViewModel = "com.fenverex.tour.ui.preference.linking.LinkViewModel";

      static String com_fenverex_tour_ui_cardetection_CarDetectionViewModel = "com.fenverex.tour.ui.cardetection.CarDetectionViewModel";

      static String com_fenverex_tour_ui_preference_TimrStatusViewModel = "com.fenverex.tour.ui.preference.TimrStatusViewModel";

      static String com_fenverex_tour_ui_preference_signup_AccountVerificationViewModel = "com.fenverex.tour.ui.preference.signup.AccountVerificationViewModel";

      static String com_fenverex_tour_ui_preference_timronboarding_TimrOnboardingViewModel = "com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingViewModel";

      static String com_fenverex_tour_ui_preference_signup_SignUpViewModel = "com.fenverex.tour.ui.preference.signup.SignUpViewModel";

      static String com_fenverex_tour_ui_preference_login_ConnectViewModel = "com.fenverex.tour.ui.preference.login.ConnectViewModel";
    }
  }

  /**
   * One per activity instance. It injects activity fields and supplies the view-model factory
   * path; every dependency it hands out comes either from the root or from three local helpers
   * that build new objects on each call.
   */
  private static final class ActivityCImpl extends AppApplication_HiltComponents$ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Same construction as in ViewModelCImpl: a fresh PurchaseTokenService with its own fresh
     * BillingService. NavigationDrawerActivity is the only class here that receives it.
     */
    private PurchaseTokenService purchaseTokenService() {
      return new PurchaseTokenService(singletonCImpl.timrOfflineAPI(), billingService(), singletonCImpl.getPreferences());
    }

    private BillingService billingService() {
      return new BillingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.timrService(), singletonCImpl.getPreferences());
    }

    /**
     * Pairs a new TourService with the root's cached f_2 value; TourDetailActivity is the only
     * class that receives it.
     */
    private RatingHandler ratingHandler() {
      return new RatingHandler(singletonCImpl.getTourService(), singletonCImpl.defaultPreferenceProvider());
    }

    /**
     * Each call packs the current view-model key map and a new ViewModelCBuilder into a factory.
     * Fragments of this activity delegate here, so the activity and its fragments see the same
     * nine keys.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists which view-model classes this component can build, each with the Boolean returned by
     * that view model's key module. It must name the same classes as
     * ViewModelCImpl.getHiltViewModelMap, or a name present here would have no provider to match
     * it in the view-model component.
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(9).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_signup_AccountVerificationViewModel, AccountVerificationViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_cardetection_CarDetectionViewModel, CarDetectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_login_ConnectViewModel, ConnectViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_linking_LinkViewModel, LinkViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_login_LoginViewModel, LoginViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_signup_SignUpViewModel, SignUpViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_SubscriptionDialogViewModel, SubscriptionDialogViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_timronboarding_TimrOnboardingViewModel, TimrOnboardingViewModel_HiltModules$KeyModule.provide()).put(LazyClassKeyProvider.com_fenverex_tour_ui_preference_TimrStatusViewModel, TimrStatusViewModel_HiltModules$KeyModule.provide()).build());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components get this activity component as parent, so they can reach its
      // getHiltInternalFactoryFactory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectNavigationDrawerActivity(NavigationDrawerActivity navigationDrawerActivity) {
      // Public inject methods forward to private helpers ending in 2, which set each field through
      // the class's MembersInjector and return the same instance; the returned value is not used
      // here.
      injectNavigationDrawerActivity2(navigationDrawerActivity);
    }

    @Override
    public void injectTourAddActivity(TourAddActivity tourAddActivity) {
      injectTourAddActivity2(tourAddActivity);
    }

    @Override
    public void injectTourDetailActivity(TourDetailActivity tourDetailActivity) {
      injectTourDetailActivity2(tourDetailActivity);
    }

    @Override
    public void injectTourEditActivity(TourEditActivity tourEditActivity) {
      injectTourEditActivity2(tourEditActivity);
    }

    @Override
    public void injectTourFullscreenMapActivity(
        TourFullscreenMapActivity tourFullscreenMapActivity) {
      injectTourFullscreenMapActivity2(tourFullscreenMapActivity);
    }

    @Override
    public void injectVenueEditActivity(VenueEditActivity venueEditActivity) {
      injectVenueEditActivity2(venueEditActivity);
    }

    @Override
    public void injectVenueSelectionActivity(VenueSelectionActivity venueSelectionActivity) {
      injectVenueSelectionActivity2(venueSelectionActivity);
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectAccountVerificationActivity(
        AccountVerificationActivity accountVerificationActivity) {
      injectAccountVerificationActivity2(accountVerificationActivity);
    }

    /**
     * Empty body: ConnectActivity gets no fields set by this component, and the same holds for
     * LinkActivity, LoginActivity and SignupActivity below.
     */
    @Override
    public void injectConnectActivity(ConnectActivity connectActivity) {
    }

    @Override
    public void injectLinkActivity(LinkActivity linkActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectSignupActivity(SignupActivity signupActivity) {
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void injectCategoriesActivity(CategoriesActivity categoriesActivity) {
      injectCategoriesActivity2(categoriesActivity);
    }

    @Override
    public void injectCategoryAddActivity(CategoryAddActivity categoryAddActivity) {
      injectCategoryAddActivity2(categoryAddActivity);
    }

    @Override
    public void injectCategoryEditActivity(CategoryEditActivity categoryEditActivity) {
      injectCategoryEditActivity2(categoryEditActivity);
    }

    @Override
    public void injectMainPreferenceActivity(MainPreferenceActivity mainPreferenceActivity) {
      injectMainPreferenceActivity2(mainPreferenceActivity);
    }

    @Override
    public void injectNotificationPreferenceActivity(
        NotificationPreferenceActivity notificationPreferenceActivity) {
      injectNotificationPreferenceActivity2(notificationPreferenceActivity);
    }

    @Override
    public void injectCarDetectionActivity(CarDetectionActivity carDetectionActivity) {
      injectCarDetectionActivity2(carDetectionActivity);
    }

    @Override
    public void injectDiagnosticActivity(DiagnosticActivity diagnosticActivity) {
      injectDiagnosticActivity2(diagnosticActivity);
    }

    @Override
    public void injectSetMileageActivity(SetMileageActivity setMileageActivity) {
      injectSetMileageActivity2(setMileageActivity);
    }

    /**
     * Empty body: TimrOnboardingActivity gets no fields from this component.
     */
    @Override
    public void injectTimrOnboardingActivity(TimrOnboardingActivity timrOnboardingActivity) {
    }

    @Override
    public void injectTimrStatusActivity(TimrStatusActivity timrStatusActivity) {
      injectTimrStatusActivity2(timrStatusActivity);
    }

    @Override
    public void injectTimrCategoryActivity(TimrCategoryActivity timrCategoryActivity) {
      injectTimrCategoryActivity2(timrCategoryActivity);
    }

    @Override
    public void injectStatisticsActivity(StatisticsActivity statisticsActivity) {
      injectStatisticsActivity2(statisticsActivity);
    }

    /**
     * Sets four fields: a new AccountService, a new PurchaseTokenService, a new TourService and a
     * new CarService. None of these four objects is shared with any other injected class.
     */
    private NavigationDrawerActivity injectNavigationDrawerActivity2(
        NavigationDrawerActivity instance) {
      NavigationDrawerActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      NavigationDrawerActivity_MembersInjector.injectPurchaseTokenService(instance, purchaseTokenService());
      NavigationDrawerActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      NavigationDrawerActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      return instance;
    }

    /**
     * Each service handed to TourAddActivity is a fresh instance; the TourService builds its own
     * CarService and PlaceService inside, separate from the ones injected beside it.
     */
    private TourAddActivity injectTourAddActivity2(TourAddActivity instance) {
      TourAddActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      TourAddActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      TourAddActivity_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      TourAddActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      return instance;
    }

    /**
     * Worked count: injecting one TourDetailActivity constructs four AccountService objects, one
     * injected directly, one inside the RatingHandler's TourService, one inside the injected
     * TourService, and one inside the injected SyncInfoService.
     */
    private TourDetailActivity injectTourDetailActivity2(TourDetailActivity instance) {
      TourDetailActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      TourDetailActivity_MembersInjector.injectRatingHandler(instance, ratingHandler());
      TourDetailActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      TourDetailActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      TourDetailActivity_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      TourDetailActivity_MembersInjector.injectSyncInfoService(instance, singletonCImpl.getSyncInfoService());
      return instance;
    }

    /**
     * The CarService and PlaceService injected here are separate from those held inside the
     * injected TourService.
     */
    private TourEditActivity injectTourEditActivity2(TourEditActivity instance) {
      TourEditActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      TourEditActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      TourEditActivity_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      return instance;
    }

    private TourFullscreenMapActivity injectTourFullscreenMapActivity2(
        TourFullscreenMapActivity instance) {
      TourFullscreenMapActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    /**
     * The PlaceService builds its own VenueService, so the activity's venue service field and the
     * one inside PlaceService are different objects.
     */
    private VenueEditActivity injectVenueEditActivity2(VenueEditActivity instance) {
      VenueEditActivity_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      VenueEditActivity_MembersInjector.injectVenueService(instance, singletonCImpl.venueService());
      return instance;
    }

    /**
     * Same pairing as VenueEditActivity: the injected VenueService differs from the one the
     * injected PlaceService builds for itself.
     */
    private VenueSelectionActivity injectVenueSelectionActivity2(VenueSelectionActivity instance) {
      VenueSelectionActivity_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      VenueSelectionActivity_MembersInjector.injectVenueService(instance, singletonCImpl.venueService());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      // Preferences is the root's cached instance, the same object every other class in this
      // component receives.
      SplashScreenActivity_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private AccountVerificationActivity injectAccountVerificationActivity2(
        AccountVerificationActivity instance) {
      // This BillingService is built only for the activity and is separate from any BillingService
      // built in ViewModelCImpl.
      AccountVerificationActivity_MembersInjector.injectBillingService(instance, billingService());
      return instance;
    }

    /**
     * The NotificationController injected here builds its own Tour, Car and Category services,
     * distinct from the CarService and CategoryService injected beside it.
     */
    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      OnboardingActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      OnboardingActivity_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      OnboardingActivity_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private CategoriesActivity injectCategoriesActivity2(CategoriesActivity instance) {
      CategoriesActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      CategoriesActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      return instance;
    }

    /**
     * CategoryAddActivity is filled only through CategoryActivity_MembersInjector, the same
     * injector that sets the first two fields of CategoryEditActivity below.
     */
    private CategoryAddActivity injectCategoryAddActivity2(CategoryAddActivity instance) {
      CategoryActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      CategoryActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      return instance;
    }

    /**
     * Sets the two fields covered by the shared CategoryActivity injector first, then the two
     * fields that only CategoryEditActivity_MembersInjector covers.
     */
    private CategoryEditActivity injectCategoryEditActivity2(CategoryEditActivity instance) {
      CategoryActivity_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      CategoryActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      CategoryEditActivity_MembersInjector.injectSyncInfoService(instance, singletonCImpl.getSyncInfoService());
      CategoryEditActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    /**
     * Receives a new AccountService and the shared Preferences.
     */
    private MainPreferenceActivity injectMainPreferenceActivity2(MainPreferenceActivity instance) {
      MainPreferenceActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      MainPreferenceActivity_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private NotificationPreferenceActivity injectNotificationPreferenceActivity2(
        NotificationPreferenceActivity instance) {
      // The controller is new for this activity; the Preferences beside it is the same cached
      // instance the controller itself holds.
      NotificationPreferenceActivity_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      NotificationPreferenceActivity_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private CarDetectionActivity injectCarDetectionActivity2(CarDetectionActivity instance) {
      // Taken from the singleton's provider field rather than built here. The cast is needed
      // because activityRecognitionListenerProvider is declared as a Provider without a type argument.
      CarDetectionActivity_MembersInjector.injectActivityRecognitionListener(instance, (ActivityRecognitionListener)singletonCImpl.activityRecognitionListenerProvider.get());
      return instance;
    }

    private DiagnosticActivity injectDiagnosticActivity2(DiagnosticActivity instance) {
      DiagnosticActivity_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private SetMileageActivity injectSetMileageActivity2(SetMileageActivity instance) {
      // LocationListener is read from the singleton provider field, the same one used by
      // TimelineFragment, LocationProviderChangedReceiver and RecordingStateReceiver.
      SetMileageActivity_MembersInjector.injectLocationListener(instance, (LocationListener)singletonCImpl.locationListenerProvider.get());
      // The BluetoothService is new, but it wraps the root's cached BluetoothManager.
      SetMileageActivity_MembersInjector.injectBluetoothService(instance, singletonCImpl.bluetoothService());
      SetMileageActivity_MembersInjector.injectFirebaseCrashlytics(instance, (FirebaseCrashlytics) singletonCImpl.providesFirebaseCrashlyticsProvider.get());
      SetMileageActivity_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      // TrackingService is the root's single instance, so this activity and every receiver and
      // view model that gets it work on the same object.
      SetMileageActivity_MembersInjector.injectTrackingService(instance, singletonCImpl.trackingService());
      SetMileageActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      SetMileageActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      SetMileageActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      return instance;
    }

    /**
     * Combines a new BillingService with fresh Account and Tour services; unlike
     * TimrStatusViewModel, TimrStatusActivity gets no PurchaseTokenService.
     */
    private TimrStatusActivity injectTimrStatusActivity2(TimrStatusActivity instance) {
      TimrStatusActivity_MembersInjector.injectBillingService(instance, billingService());
      TimrStatusActivity_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      TimrStatusActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    private TimrCategoryActivity injectTimrCategoryActivity2(TimrCategoryActivity instance) {
      // TimrService is new for this activity and builds its own CategoryService.
      TimrCategoryActivity_MembersInjector.injectTimrService(instance, singletonCImpl.timrService());
      return instance;
    }

    private StatisticsActivity injectStatisticsActivity2(StatisticsActivity instance) {
      // Both services are new objects; the TourService builds yet another CarService inside,
      // distinct from the injected one.
      StatisticsActivity_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      StatisticsActivity_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    /**
     * Second copy of the class-name keys, read by getViewModelKeys; its nine strings match the
     * copy in ViewModelCImpl.
     */
    private static abstract class LazyClassKeyProvider {
      static String com_fenverex_tour_ui_preference_login_LoginViewModel = "com.fenverex.tour.ui.preference.login.LoginViewModel";

      static String com_fenverex_tour_ui_preference_SubscriptionDialogViewModel = "com.fenverex.tour.ui.preference.SubscriptionDialogViewModel";

      static String com_fenverex_tour_ui_preference_linking_LinkViewModel = "com.fenverex.tour.ui.preference.linking.LinkViewModel";

      static String com_fenverex_tour_ui_cardetection_CarDetectionViewModel = "com.fenverex.tour.ui.cardetection.CarDetectionViewModel";

      static String com_fenverex_tour_ui_preference_TimrStatusViewModel = "com.fenverex.tour.ui.preference.TimrStatusViewModel";

      static String com_fenverex_tour_ui_preference_signup_AccountVerificationViewModel = "com.fenverex.tour.ui.preference.signup.AccountVerificationViewModel";

      static String com_fenverex_tour_ui_preference_timronboarding_TimrOnboardingViewModel = "com.fenverex.tour.ui.preference.timronboarding.TimrOnboardingViewModel";

      static String com_fenverex_tour_ui_preference_signup_SignUpViewModel = "com.fenverex.tour.ui.preference.signup.SignUpViewModel";

      static String com_fenverex_tour_ui_preference_login_ConnectViewModel = "com.fenverex.tour.ui.preference.login.ConnectViewModel";
    }
  }

  /**
   * Injects the four services handled by this component. Everything comes from the root except
   * TourOptimizationService, which this component builds itself.
   */
  private static final class ServiceCImpl extends AppApplication_HiltComponents$ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectNotificationIntentService(
        NotificationIntentService notificationIntentService) {
      injectNotificationIntentService2(notificationIntentService);
    }

    @Override
    public void injectRecordingForegroundService(
        RecordingForegroundService recordingForegroundService) {
      injectRecordingForegroundService2(recordingForegroundService);
    }

    @Override
    public void injectReverseGeoCodingIntentService(
        ReverseGeoCodingIntentService reverseGeoCodingIntentService) {
      injectReverseGeoCodingIntentService2(reverseGeoCodingIntentService);
    }

    @Override
    public void injectSyncIntentService(SyncIntentService syncIntentService) {
      injectSyncIntentService2(syncIntentService);
    }

    /**
     * New TourOptimizationService wrapping a new TourService; SyncIntentService is the only class
     * that receives it.
     */
    private TourOptimizationService tourOptimizationService() {
      return new TourOptimizationService(singletonCImpl.getTourService());
    }

    private NotificationIntentService injectNotificationIntentService2(
        NotificationIntentService instance) {
      // The service receives five fields; only Preferences and the TrackingService are shared
      // objects, while the controller and the Tour and Category services are new.
      NotificationIntentService_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      NotificationIntentService_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      NotificationIntentService_MembersInjector.injectTrackingService(instance, singletonCImpl.trackingService());
      NotificationIntentService_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      NotificationIntentService_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      return instance;
    }

    private RecordingForegroundService injectRecordingForegroundService2(
        RecordingForegroundService instance) {
      // Shares the root's TrackingService and gets a new NotificationController.
      RecordingForegroundService_MembersInjector.injectTrackingService(instance, singletonCImpl.trackingService());
      RecordingForegroundService_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      return instance;
    }

    private ReverseGeoCodingIntentService injectReverseGeoCodingIntentService2(
        ReverseGeoCodingIntentService instance) {
      // ReverseGeoCodingIntentService gets a single field, a new TourService.
      ReverseGeoCodingIntentService_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    /**
     * Nine fields, the most any service here receives. The injected TourService, the one inside
     * TourOptimizationService and the one inside NotificationController are three distinct
     * objects, while Preferences and Crashlytics are the cached instances.
     */
    private SyncIntentService injectSyncIntentService2(SyncIntentService instance) {
      SyncIntentService_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      SyncIntentService_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      SyncIntentService_MembersInjector.injectTimrService(instance, singletonCImpl.timrService());
      SyncIntentService_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      SyncIntentService_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      SyncIntentService_MembersInjector.injectSyncInfoService(instance, singletonCImpl.getSyncInfoService());
      SyncIntentService_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      SyncIntentService_MembersInjector.injectTourOptimizationService(instance, tourOptimizationService());
      SyncIntentService_MembersInjector.injectFirebaseCrashlytics(instance, (FirebaseCrashlytics) singletonCImpl.providesFirebaseCrashlyticsProvider.get());
      return instance;
    }
  }

  /**
   * One per fragment. Fragment fields come from root bindings only, and view-model creation is
   * delegated to the parent activity component.
   */
  private static final class FragmentCImpl extends AppApplication_HiltComponents$FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so fragment view models use the activity's key map and a fresh ViewModelCBuilder
      // tied to the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectTimelineFragment(TimelineFragment timelineFragment) {
      injectTimelineFragment2(timelineFragment);
    }

    /**
     * Empty bodies: the three car-detection fragments get no fields from this component.
     */
    @Override
    public void injectCarDetectionConnectFragment(
        CarDetectionConnectFragment carDetectionConnectFragment) {
    }

    @Override
    public void injectCarDetectionIntroFragment(
        CarDetectionIntroFragment carDetectionIntroFragment) {
    }

    @Override
    public void injectCarDetectionStatusFragment(
        CarDetectionStatusFragment carDetectionStatusFragment) {
    }

    @Override
    public void injectLinkCarFragment(LinkCarFragment linkCarFragment) {
      injectLinkCarFragment2(linkCarFragment);
    }

    @Override
    public void injectLinkContinueWithUserFragment(
        LinkContinueWithUserFragment linkContinueWithUserFragment) {
      injectLinkContinueWithUserFragment2(linkContinueWithUserFragment);
    }

    @Override
    public void injectLinkFinishFragment(LinkFinishFragment linkFinishFragment) {
      injectLinkFinishFragment2(linkFinishFragment);
    }

    @Override
    public void injectLinkCategoriesFragment(LinkCategoriesFragment linkCategoriesFragment) {
      injectLinkCategoriesFragment2(linkCategoriesFragment);
    }

    @Override
    public void injectOnboardingMileageFragment(OnboardingMileageFragment onboardingMileageFragment) {
      injectOnboardingMileageFragment2(onboardingMileageFragment);
    }

    @Override
    public void injectSignupIdentifierFragment(SignupIdentifierFragment signupIdentifierFragment) {
      injectSignupIdentifierFragment2(signupIdentifierFragment);
    }

    @Override
    public void injectSubscriptionDialogFragment(
        SubscriptionDialogFragment subscriptionDialogFragment) {
      injectSubscriptionDialogFragment2(subscriptionDialogFragment);
    }

    /**
     * The fragment type is nested in TourService; its injector class name joins outer and inner
     * names with an underscore, and the private helper it calls has no 2 suffix.
     */
    @Override
    public void injectTourService_ConnectPlacesDialogFragment(
        TourService.ConnectPlacesDialogFragment connectPlacesDialogFragment) {
      injectConnectPlacesDialogFragment(connectPlacesDialogFragment);
    }

    @Override
    public void injectTimrOnboardingSubscriptionFragment(
        TimrOnboardingSubscriptionFragment timrOnboardingSubscriptionFragment) {
      injectTimrOnboardingSubscriptionFragment2(timrOnboardingSubscriptionFragment);
    }

    /**
     * Ten fields. Five come from cached root providers and are shared app-wide: Preferences,
     * LocalBroadcastManager, LocationListener, TrackingService and RemoteConfigService. The other
     * five, Tour, Car, Account and Category services and the NotificationController, are fresh
     * objects.
     */
    private TimelineFragment injectTimelineFragment2(TimelineFragment instance) {
      TimelineFragment_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      TimelineFragment_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      TimelineFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      TimelineFragment_MembersInjector.injectLocalBroadcastManager(instance, singletonCImpl.localBroadcastManager());
      TimelineFragment_MembersInjector.injectLocationListener(instance, (LocationListener)singletonCImpl.locationListenerProvider.get());
      TimelineFragment_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      TimelineFragment_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      TimelineFragment_MembersInjector.injectNotificationController(instance, singletonCImpl.notificationController());
      TimelineFragment_MembersInjector.injectTrackingService(instance, singletonCImpl.trackingService());
      // Raw provider, so the result needs the RemoteConfigService cast; this is the only place in
      // the component that reads this binding.
      TimelineFragment_MembersInjector.injectRemoteConfigService(instance, (RemoteConfigService)singletonCImpl.remoteConfigServiceProvider.get());
      return instance;
    }

    private LinkCarFragment injectLinkCarFragment2(LinkCarFragment instance) {
      // CarService and TimrService are new for this fragment; Preferences is the shared instance.
      LinkCarFragment_MembersInjector.injectCarService(instance, singletonCImpl.carService());
      LinkCarFragment_MembersInjector.injectTimrService(instance, singletonCImpl.timrService());
      LinkCarFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private LinkContinueWithUserFragment injectLinkContinueWithUserFragment2(
        LinkContinueWithUserFragment instance) {
      LinkContinueWithUserFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      LinkContinueWithUserFragment_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      return instance;
    }

    private LinkFinishFragment injectLinkFinishFragment2(LinkFinishFragment instance) {
      // The SyncInfoService and the TourService each build their own AccountService chain.
      LinkFinishFragment_MembersInjector.injectSyncInfoService(instance, singletonCImpl.getSyncInfoService());
      LinkFinishFragment_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      return instance;
    }

    private LinkCategoriesFragment injectLinkCategoriesFragment2(
        LinkCategoriesFragment instance) {
      // The injected CategoryService and the one inside the injected TimrService are separate
      // objects.
      LinkCategoriesFragment_MembersInjector.injectCategoryService(instance, singletonCImpl.categoryService());
      LinkCategoriesFragment_MembersInjector.injectTimrService(instance, singletonCImpl.timrService());
      return instance;
    }

    private OnboardingMileageFragment injectOnboardingMileageFragment2(
        OnboardingMileageFragment instance) {
      OnboardingMileageFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private SignupIdentifierFragment injectSignupIdentifierFragment2(
        SignupIdentifierFragment instance) {
      // SignupIdentifierFragment gets a new TimrService only.
      SignupIdentifierFragment_MembersInjector.injectTimrService(instance, singletonCImpl.timrService());
      return instance;
    }

    private SubscriptionDialogFragment injectSubscriptionDialogFragment2(
        SubscriptionDialogFragment instance) {
      SubscriptionDialogFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }

    private TourService.ConnectPlacesDialogFragment injectConnectPlacesDialogFragment(
        TourService.ConnectPlacesDialogFragment instance) {
      // The VenueService injected here and the one built inside the injected PlaceService are
      // different objects.
      TourService_ConnectPlacesDialogFragment_MembersInjector.injectTourService(instance, singletonCImpl.getTourService());
      TourService_ConnectPlacesDialogFragment_MembersInjector.injectVenueService(instance, singletonCImpl.venueService());
      TourService_ConnectPlacesDialogFragment_MembersInjector.injectPlaceService(instance, singletonCImpl.placeService());
      return instance;
    }

    private TimrOnboardingSubscriptionFragment injectTimrOnboardingSubscriptionFragment2(
        TimrOnboardingSubscriptionFragment instance) {
      // A new AccountService and the shared Preferences.
      TimrOnboardingSubscriptionFragment_MembersInjector.injectAccountService(instance, singletonCImpl.getAccountService());
      TimrOnboardingSubscriptionFragment_MembersInjector.injectPreferences(instance, singletonCImpl.getPreferences());
      return instance;
    }
  }

  /**
   * Sits above activity components and, in Hilt's retained scope, lasts across activity
   * recreation. It holds one cached ActivityRetainedLifecycle and hands a new ActivityCBuilder to
   * each activity.
   */
  private static final class ActivityRetainedCImpl extends AppApplication_HiltComponents$ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw Provider; getActivityRetainedLifecycle casts what it returns.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped in DoubleCheck, so every getActivityRetainedLifecycle call on this component
      // returns the same lifecycle, created on the first call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call; every activity component it produces shares this retained
      // component as parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists for this component; it supplies the retained lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // Calls the Hilt factory method; caching is left to the DoubleCheck wrapper set up in
            // initialize.
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component, one per Builder.build call. Fourteen cached providers hold the shared values;
   * every other getter constructs a new object graph on each call, so the only objects shared
   * across the app are those read from provider fields.
   */
  private static final class SingletonCImpl extends AppApplication_HiltComponents$SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final ApiModule apiModule;

    private final DatabaseModule databaseModule;

    private final AppModule appModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * All fourteen provider fields are raw Provider, so every read needs a cast such as
     * (Preferences) where it is used.
     */
    private Provider preferencesProvider;

    private Provider locationListenerProvider;

    private Provider activityRecognitionListenerProvider;

    /**
     * The worker factory is reached through the HiltWorkerFactory map, not through a getter.
     */
    private Provider waypointsDownloadWorker_AssistedFactoryProvider;

    private Provider remoteConfigServiceProvider;

    private Provider providesFirebaseCrashlyticsProvider;

    /**
     * Cached Handler; only AccountVerificationViewModel reads it in this component.
     */
    private Provider providesHandlerProvider;

    private Provider providesLocalBroadcastManagerProvider;

    /**
     * Cached WorkManager, read through workManager; LinkViewModel is its only consumer here.
     */
    private Provider providesWorkManagerProvider;

    private Provider providesNotificationManagerProvider;

    private Provider providesBluetoothManagerProvider;

    private Provider providesDefaultPreferenceProviderProvider;

    /**
     * Read only through timrClientAPI, which only ConnectViewModel uses.
     */
    private Provider provideTimrClientApiWithRetrofitProvider;

    private Provider trackingServiceProvider;

    /**
     * Stores the modules before initialize runs, because the SwitchingProvider cases later read
     * applicationContextModule, appModule and apiModule from these fields, and service getters
     * read databaseModule.
     */
    private SingletonCImpl(ApiModule apiModule, AppModule appModule,
        ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModule) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModule;
      this.appModule = appModule;
      this.apiModule = apiModule;

      initialize(apiModule, appModule, applicationContextModuleParam, databaseModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModule, final AppModule appModule,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModule) {
      // Each id given here, 0 to 14, must match a case label in
      // SingletonCImpl.SwitchingProvider.get. The cast there is unchecked, so a mismatched id
      // returns an object of the wrong type. The failure then shows up later, at a cast such as
      // (LocationListener) in an inject method. An id with no case throws AssertionError. This
      // method only creates the provider objects; no binding is built yet.
      this.waypointsDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory>(singletonCImpl, 0));
      // DoubleCheck builds the value once under a lock on first get, then returns the same
      // Preferences for the life of this component.
      this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<Preferences>(singletonCImpl, 1));
      this.locationListenerProvider = DoubleCheck.provider(new SwitchingProvider<LocationListener>(singletonCImpl, 2));
      this.activityRecognitionListenerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRecognitionListener>(singletonCImpl, 3));
      this.remoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigService>(singletonCImpl, 4));
      this.providesFirebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(singletonCImpl, 5));
      this.providesHandlerProvider = DoubleCheck.provider(new SwitchingProvider<Handler>(singletonCImpl, 6));
      this.providesLocalBroadcastManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocalBroadcastManager>(singletonCImpl, 7));
      this.providesWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 8));
      this.providesNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 9));
      this.providesBluetoothManagerProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothManager>(singletonCImpl, 10));
      this.providesDefaultPreferenceProviderProvider = DoubleCheck.provider(new SwitchingProvider<f_2>(singletonCImpl, 11));
      this.provideTimrClientApiWithRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<AuthMethodsApi>(singletonCImpl, 12));
      // TrackingService is cached, so its constructor arguments, including a full TourService and
      // a NotificationController, are built only once and held by that single instance.
      this.trackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<TrackingService>(singletonCImpl, 14));
    }

    @Override
    public void injectAppApplication(AppApplication appApplication) {
      // Sets six fields on the Application, among them the HiltWorkerFactory that maps worker
      // class names to factories.
      injectAppApplication2(appApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so no value is contributed to this set.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on every call; each retained component it builds has this root as parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call; service components take only this root as parent.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectBluetoothConnectBroadCastReceiver(
        BluetoothConnectBroadCastReceiver bluetoothConnectBroadCastReceiver) {
      // Broadcast receivers are injected straight from the root, since they have no activity or
      // service component of their own.
      injectBluetoothConnectBroadCastReceiver2(bluetoothConnectBroadCastReceiver);
    }

    @Override
    public void injectBluetoothStateReceiver(BluetoothStateReceiver bluetoothStateReceiver) {
      injectBluetoothStateReceiver2(bluetoothStateReceiver);
    }

    @Override
    public void injectLocationProviderChangedReceiver(
        LocationProviderChangedReceiver locationProviderChangedReceiver) {
      injectLocationProviderChangedReceiver2(locationProviderChangedReceiver);
    }

    @Override
    public void injectNotificationAlarmReceiver(NotificationAlarmReceiver notificationAlarmReceiver) {
      injectNotificationAlarmReceiver2(notificationAlarmReceiver);
    }

    @Override
    public void injectRecordingStateReceiver(RecordingStateReceiver recordingStateReceiver) {
      injectRecordingStateReceiver2(recordingStateReceiver);
    }

    @Override
    public void injectSystemBroadcastReceiver(SystemBroadcastReceiver systemBroadcastReceiver) {
      injectSystemBroadcastReceiver2(systemBroadcastReceiver);
    }

    private TrackingService trackingService() {
      // Returns the single cached TrackingService created by case 14.
      return (TrackingService) trackingServiceProvider.get();
    }

    private BluetoothService bluetoothService() {
      // New BluetoothService on each call, but the BluetoothManager inside is the cached one from
      // case 10.
      return new BluetoothService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), bluetoothManager());
    }

    private BluetoothManager bluetoothManager() {
      return (BluetoothManager) providesBluetoothManagerProvider.get();
    }

    private LocalBroadcastManager localBroadcastManager() {
      return (LocalBroadcastManager) providesLocalBroadcastManagerProvider.get();
    }

    private WorkManager workManager() {
      return (WorkManager) providesWorkManagerProvider.get();
    }

    private f_2 defaultPreferenceProvider() {
      return (f_2) providesDefaultPreferenceProviderProvider.get();
    }

    private NotificationManager notificationManager() {
      return (NotificationManager) providesNotificationManagerProvider.get();
    }

    private NotificationController notificationController() {
      // New controller on each call. One call constructs a TourService with its own Car, Place and
      // SyncInfo service chain, plus one more CarService and one CategoryService, while
      // Preferences and NotificationManager are the cached instances.
      return new NotificationController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getTourService(), carService(), categoryService(), getPreferences(), notificationManager());
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // HiltWorkerFactory receives a map from worker class name to assisted-factory provider and
      // uses it when WorkManager asks for a worker by name.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Single entry. The key must equal the worker's fully qualified class name, since lookup is
      // by that string; another worker class needs its own pair here.
      return ImmutableMap.of("com.fenverex.tour.service.WaypointsDownloadWorker", waypointsDownloadWorker_AssistedFactoryProvider);
    }

    @Override
    public TourService getTourService() {
      // Builds a new TourService and its whole graph on each call. One call constructs three
      // CarService objects: one directly, one in getSyncInfoService, and one in the AccountService
      // that SyncInfoService builds; it also calls providesTourDao three times.
      return new TourService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), DatabaseModule_ProvidesTourDaoFactory.providesTourDao(databaseModule), DatabaseModule_ProvidesWayPointDaoFactory.providesWayPointDao(databaseModule), DatabaseModule_ProvidesTourSyncInfoDaoFactory.providesTourSyncInfoDao(databaseModule), carService(), placeService(), getSyncInfoService(), timrApiProvider(), categoryService(), getPreferences(), (FirebaseCrashlytics) providesFirebaseCrashlyticsProvider.get());
    }

    private CarService carService() {
      // Fresh CarService per call, sharing the cached Preferences and Crashlytics.
      return new CarService(DatabaseModule_ProvidesCarDaoFactory.providesCarDao(databaseModule), getPreferences(), (FirebaseCrashlytics) providesFirebaseCrashlyticsProvider.get());
    }

    @Override
    public Preferences getPreferences() {
      return (Preferences) preferencesProvider.get();
    }

    private CategoryService categoryService() {
      // Needs only the Context, whereas TimrService takes a category DAO beside a CategoryService.
      return new CategoryService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private AppApplication injectAppApplication2(AppApplication instance) {
      // Every field is set independently, so the order of these six calls only changes which new
      // objects are built first.
      AppApplication_MembersInjector.injectAccountService(instance, getAccountService());
      AppApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      AppApplication_MembersInjector.injectPreferences(instance, getPreferences());
      AppApplication_MembersInjector.injectTourService(instance, getTourService());
      AppApplication_MembersInjector.injectCarService(instance, carService());
      AppApplication_MembersInjector.injectNotificationController(instance, notificationController());
      return instance;
    }

    @Override
    public AccountService getAccountService() {
      // New AccountService on each call; it builds a TimrService, a TimrApiProvider and a
      // CarService of its own and takes a tour DAO from DatabaseModule.
      return new AccountService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), DatabaseModule_ProvidesTourDaoFactory.providesTourDao(databaseModule), timrService(), getPreferences(), timrApiProvider(), carService());
    }

    private TimrApiProvider timrApiProvider() {
      // Fresh TimrApiProvider on each call, reading the shared Preferences.
      return new TimrApiProvider(getPreferences());
    }

    private AuthMethodsApi timrClientAPI() {
      // Cached: the first call builds the client through ApiModule with a new TimrApiProvider, and
      // later calls return that same client.
      return (AuthMethodsApi) provideTimrClientApiWithRetrofitProvider.get();
    }

    @Override
    public SyncInfoService getSyncInfoService() {
      // Each call also builds an AccountService, so a SyncInfoService and any directly injected
      // AccountService are separate objects.
      return new SyncInfoService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), carService(), getAccountService(), DatabaseModule_ProvidesTourDaoFactory.providesTourDao(databaseModule));
    }

    private TimrService timrService() {
      // New TimrService with a new CategoryService; the category DAO is requested from
      // DatabaseModule on each call.
      return new TimrService(DatabaseModule_ProvidesCategoryDaoFactory.providesCategoryDao(databaseModule), categoryService(), getPreferences());
    }

    private TimrOfflineAPI timrOfflineAPI() {
      // Delegates to ApiModule with a new TimrService; this component does not cache the value
      // returned.
      return ApiModule_ProvidesTimrOfflineAPIFactory.providesTimrOfflineAPI(apiModule, timrService());
    }

    private PlaceService placeService() {
      // PlaceService builds its own VenueService through venueService, besides two DAOs from
      // DatabaseModule.
      return new PlaceService(DatabaseModule_ProvidePlaceDaoFactory.providePlaceDao(databaseModule), DatabaseModule_ProvidesVenueSyncInfoDaoFactory.providesVenueSyncInfoDao(databaseModule), venueService());
    }

    private VenueService venueService() {
      return new VenueService(DatabaseModule_ProvideVenueDaoFactory.provideVenueDao(databaseModule));
    }

    private BluetoothConnectBroadCastReceiver injectBluetoothConnectBroadCastReceiver2(
        BluetoothConnectBroadCastReceiver instance) {
      // The receiver's only field is the shared TrackingService.
      BluetoothConnectBroadCastReceiver_MembersInjector.injectTrackingService(instance, trackingService());
      return instance;
    }

    private BluetoothStateReceiver injectBluetoothStateReceiver2(BluetoothStateReceiver instance) {
      // Shares TrackingService and Preferences; the NotificationController and CarService are new.
      BluetoothStateReceiver_MembersInjector.injectTrackingService(instance, trackingService());
      BluetoothStateReceiver_MembersInjector.injectPreferences(instance, getPreferences());
      BluetoothStateReceiver_MembersInjector.injectNotificationController(instance, notificationController());
      BluetoothStateReceiver_MembersInjector.injectCarService(instance, carService());
      return instance;
    }

    private LocationProviderChangedReceiver injectLocationProviderChangedReceiver2(
        LocationProviderChangedReceiver instance) {
      // Shares the cached LocationListener and TrackingService with TimelineFragment,
      // SetMileageActivity and RecordingStateReceiver.
      LocationProviderChangedReceiver_MembersInjector.injectLocationListener(instance, (LocationListener)locationListenerProvider.get());
      LocationProviderChangedReceiver_MembersInjector.injectNotificationController(instance, notificationController());
      LocationProviderChangedReceiver_MembersInjector.injectPreferences(instance, getPreferences());
      LocationProviderChangedReceiver_MembersInjector.injectTrackingService(instance, trackingService());
      return instance;
    }

    private NotificationAlarmReceiver injectNotificationAlarmReceiver2(
        NotificationAlarmReceiver instance) {
      // A new controller and the shared Preferences.
      NotificationAlarmReceiver_MembersInjector.injectNotificationController(instance, notificationController());
      NotificationAlarmReceiver_MembersInjector.injectPreferences(instance, getPreferences());
      return instance;
    }

    private RecordingStateReceiver injectRecordingStateReceiver2(RecordingStateReceiver instance) {
      // The only receiver given both cached listeners, LocationListener and
      // ActivityRecognitionListener; CarDetectionActivity is the other holder of the latter.
      RecordingStateReceiver_MembersInjector.injectLocationListener(instance, (LocationListener)locationListenerProvider.get());
      RecordingStateReceiver_MembersInjector.injectActivityRecognitionListener(instance, (ActivityRecognitionListener)activityRecognitionListenerProvider.get());
      RecordingStateReceiver_MembersInjector.injectTrackingService(instance, trackingService());
      RecordingStateReceiver_MembersInjector.injectNotificationController(instance, notificationController());
      RecordingStateReceiver_MembersInjector.injectCarService(instance, carService());
      return instance;
    }

    private SystemBroadcastReceiver injectSystemBroadcastReceiver2(SystemBroadcastReceiver instance) {
      // Same four kinds of field as BluetoothStateReceiver, with Preferences and TrackingService
      // shared and the others new.
      SystemBroadcastReceiver_MembersInjector.injectPreferences(instance, getPreferences());
      SystemBroadcastReceiver_MembersInjector.injectNotificationController(instance, notificationController());
      SystemBroadcastReceiver_MembersInjector.injectCarService(instance, carService());
      SystemBroadcastReceiver_MembersInjector.injectTrackingService(instance, trackingService());
      return instance;
    }

    // Creates the singleton-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; initialize passes each provider its id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds its value from scratch; caching happens only in the DoubleCheck or
        // SingleCheck wrapper created in initialize, so an unwrapped SwitchingProvider would build
        // a new instance on every get.
        switch (id) {
          case 0:  {
            // The factory is cached, but create runs once per worker, so each
            // WaypointsDownloadWorker gets a new TourService, while the Context and
            // WorkerParameters come from the caller.
            return (T) new WorkerAssistedFactory() {
              @Override
              public WaypointsDownloadWorker create(Context context, WorkerParameters params) {
                return new WaypointsDownloadWorker(context, params, singletonCImpl.getTourService());
              }
            };
          }

          case 1:  {
            return (T) new Preferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 2:  {
            // Reads the Crashlytics provider, so building LocationListener first also creates the
            // cached Crashlytics instance if nothing else has yet.
            return (T) new LocationListener(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (FirebaseCrashlytics) singletonCImpl.providesFirebaseCrashlyticsProvider.get());
          }

          case 3:  {
            return (T) new ActivityRecognitionListener(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 4:  {
            // No arguments; RemoteConfigService takes nothing from the graph.
            return (T) new RemoteConfigService();
          }

          case 5:  {
            // Cases 5 to 11 call module methods on appModule, reusing the same module object the
            // constructor stored.
            return (T) AppModule_ProvidesFirebaseCrashlyticsFactory.providesFirebaseCrashlytics(singletonCImpl.appModule);
          }

          case 6:  {
            return (T) AppModule_ProvidesHandlerFactory.providesHandler(singletonCImpl.appModule);
          }

          case 7:  {
            return (T) AppModule_ProvidesLocalBroadcastManagerFactory.providesLocalBroadcastManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 8:  {
            return (T) AppModule_ProvidesWorkManagerFactory.providesWorkManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 9:  {
            return (T) AppModule_ProvidesNotificationManagerFactory.providesNotificationManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 10:  {
            return (T) AppModule_ProvidesBluetoothManagerFactory.providesBluetoothManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 11:  {
            return (T) AppModule_ProvidesDefaultPreferenceProviderFactory.providesDefaultPreferenceProvider(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 12:  {
            // The TimrApiProvider passed in is built for this one call; later timrApiProvider
            // calls return other objects.
            return (T) ApiModule_ProvideTimrClientApiWithRetrofitFactory.provideTimrClientApiWithRetrofit(singletonCImpl.apiModule, singletonCImpl.timrApiProvider());
          }

          case 14:  {
            // Builds a full TourService graph, a NotificationController and a BluetoothService.
            // None of them reads trackingServiceProvider, so the DoubleCheck wrapper is not
            // re-entered while this instance is built; a constructor argument that did read it
            // would re-enter the provider during its own first get.
            return (T) new TrackingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getTourService(), singletonCImpl.carService(), singletonCImpl.getAccountService(), singletonCImpl.getPreferences(), singletonCImpl.notificationController(), singletonCImpl.bluetoothService(), singletonCImpl.localBroadcastManager(), (FirebaseCrashlytics) singletonCImpl.providesFirebaseCrashlyticsProvider.get());
          }

          // Any id without a case label ends here with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
