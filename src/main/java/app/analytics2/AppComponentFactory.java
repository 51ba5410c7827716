/*
 * Builds an AnalyticsTracker for Dagger. The constructor or the static create stores ten
 * providers, and each get call resolves all of them and passes the values to the static provide,
 * which constructs a new tracker. No instance is cached here, so whether callers share one tracker
 * depends on how the component scopes this factory. The argument order is the same in the
 * constructor, create, provide and the AnalyticsTracker constructor, and it must stay aligned
 * across all four when a dependency is added.
 */
package app.analytics2;

import android.app.Application;

import java.util.Set;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.feature3.FeatureRepository;
import app.locale.CountryEndpointDelegate;
import app.locale.LanguageRepository;
import app.router.RouterAttachmentInteractor;

import privacy.UserPrivacyRepository;

public final class AppComponentFactory
    implements Factory<AnalyticsTracker> {
  /**
   * Each Provider field is resolved only inside get, so no dependency is obtained until a tracker
   * is requested.
   */
  public final Provider<Application> application;

  public final Provider<RouterAttachmentInteractor> routerAttachmentInteractor;

  public final Provider<CountryEndpointDelegate> countryEndpointDelegate;

  public final Provider<LanguageRepository> languageRepository;

  public final Provider<DeviceRepository> deviceRepository;

  public final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTracker;

  public final Provider<FeatureRepository> featureRepository;

  public final Provider<UserPrivacyRepository> userPrivacyRepository;

  public final Provider<AnalyticsGateway> analyticsGateway;

  /**
   * Supplies the whole set of DecoratorSink values in one get call, and provide passes that set
   * straight to the tracker constructor.
   */
  public final Provider<Set<DecoratorSink>> decoratorSinks;

  public AppComponentFactory(Provider<Application> application,
      Provider<RouterAttachmentInteractor> routerAttachmentInteractor,
      Provider<CountryEndpointDelegate> countryEndpointDelegate,
      Provider<LanguageRepository> languageRepository,
      Provider<DeviceRepository> deviceRepository,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTracker,
      Provider<FeatureRepository> featureRepository,
      Provider<UserPrivacyRepository> userPrivacyRepository,
      Provider<AnalyticsGateway> analyticsGateway,
      Provider<Set<DecoratorSink>> decoratorSinks) {
    this.application = application;
    this.routerAttachmentInteractor = routerAttachmentInteractor;
    this.countryEndpointDelegate = countryEndpointDelegate;
    this.languageRepository = languageRepository;
    this.deviceRepository = deviceRepository;
    this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
    this.featureRepository = featureRepository;
    this.userPrivacyRepository = userPrivacyRepository;
    this.analyticsGateway = analyticsGateway;
    this.decoratorSinks = decoratorSinks;
  }

  /**
   * Equivalent to the constructor; it only forwards the ten providers in the same order.
   */
  public static AppComponentFactory create(Provider<Application> application,
      Provider<RouterAttachmentInteractor> routerAttachmentInteractor,
      Provider<CountryEndpointDelegate> countryEndpointDelegate,
      Provider<LanguageRepository> languageRepository,
      Provider<DeviceRepository> deviceRepository,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTracker,
      Provider<FeatureRepository> featureRepository,
      Provider<UserPrivacyRepository> userPrivacyRepository,
      Provider<AnalyticsGateway> analyticsGateway,
      Provider<Set<DecoratorSink>> decoratorSinks) {
    return new AppComponentFactory(application, routerAttachmentInteractor, countryEndpointDelegate,
        languageRepository, deviceRepository, firebaseAnalyticsTracker, featureRepository, userPrivacyRepository, analyticsGateway, decoratorSinks);
  }

  /**
   * Takes values that are already resolved, so it can be called without any providers; it performs
   * no null checks and leaves all wiring to the AnalyticsTracker constructor.
   */
  public static AnalyticsTracker provide(Application application,
      RouterAttachmentInteractor routerAttachmentInteractor,
      CountryEndpointDelegate countryEndpointDelegate, LanguageRepository languageRepository,
      DeviceRepository deviceRepository,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker, FeatureRepository featureRepository,
      UserPrivacyRepository userPrivacyRepository,
      AnalyticsGateway analyticsGateway, Set<DecoratorSink> decoratorSinks) {
    return new AnalyticsTracker(application, routerAttachmentInteractor, countryEndpointDelegate,
        languageRepository, deviceRepository, firebaseAnalyticsTracker, featureRepository, userPrivacyRepository, analyticsGateway, decoratorSinks);
  }

  @Override
  public AnalyticsTracker get() {
    // Providers are resolved left to right in parameter order, so if one throws, the ones after it
    // are never asked, and each successful call yields a new tracker.
    return provide(application.get(), routerAttachmentInteractor.get(), countryEndpointDelegate.get(), languageRepository.get(), deviceRepository.get(), firebaseAnalyticsTracker.get(), featureRepository.get(), userPrivacyRepository.get(), analyticsGateway.get(), decoratorSinks.get());
  }
}
