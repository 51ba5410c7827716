package app.analytics2;

import android.app.Application;

import java.util.Set;

import a40.d_2;

import f50.a_2;

import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.feature3.FeatureRepository;
import app.locale.CountryEndpointDelegate;
import app.locale.LanguageRepository;
import app.router.RouterAttachmentInteractor;

import privacy.UserPrivacyRepository;

/**
 * This builds an AnalyticsTracker from ten providers. The constructor, create() and provide() all
 * take them in the same order as the AnalyticsTracker constructor.
 */
public final class AppComponentFactory
    implements d_2<AnalyticsTracker> {
  public final a_2<Application> application;

  public final a_2<RouterAttachmentInteractor> routerAttachmentInteractor;

  public final a_2<CountryEndpointDelegate> countryEndpointDelegate;

  public final a_2<LanguageRepository> languageRepository;

  public final a_2<DeviceRepository> deviceRepository;

  public final a_2<FirebaseAnalyticsTracker> firebaseAnalyticsTracker;

  public final a_2<FeatureRepository> featureRepository;

  public final a_2<UserPrivacyRepository> userPrivacyRepository;

  public final a_2<AnalyticsGateway> analyticsGateway;

  /**
   * This holds a provider of the whole Set, so the set is fetched once per get(), not once per
   * sink.
   */
  public final a_2<Set<DecoratorSink>> decoratorSinks;

  public AppComponentFactory(a_2<Application> application,
      a_2<RouterAttachmentInteractor> routerAttachmentInteractor,
      a_2<CountryEndpointDelegate> countryEndpointDelegate,
      a_2<LanguageRepository> languageRepository,
      a_2<DeviceRepository> deviceRepository,
      a_2<FirebaseAnalyticsTracker> firebaseAnalyticsTracker,
      a_2<FeatureRepository> featureRepository,
      a_2<UserPrivacyRepository> userPrivacyRepository,
      a_2<AnalyticsGateway> analyticsGateway,
      a_2<Set<DecoratorSink>> decoratorSinks) {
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
   * This only calls the constructor. The providers are stored, not resolved, until get() runs.
   */
  public static AppComponentFactory create(a_2<Application> application,
      a_2<RouterAttachmentInteractor> routerAttachmentInteractor,
      a_2<CountryEndpointDelegate> countryEndpointDelegate,
      a_2<LanguageRepository> languageRepository,
      a_2<DeviceRepository> deviceRepository,
      a_2<FirebaseAnalyticsTracker> firebaseAnalyticsTracker,
      a_2<FeatureRepository> featureRepository,
      a_2<UserPrivacyRepository> userPrivacyRepository,
      a_2<AnalyticsGateway> analyticsGateway,
      a_2<Set<DecoratorSink>> decoratorSinks) {
    return new AppComponentFactory(application, routerAttachmentInteractor, countryEndpointDelegate,
        languageRepository, deviceRepository, firebaseAnalyticsTracker, featureRepository, userPrivacyRepository, analyticsGateway, decoratorSinks);
  }

  /**
   * The argument order must match the AnalyticsTracker constructor. Every parameter type differs,
   * so a swap fails to compile rather than miswiring.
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
    // Every call resolves all ten providers in argument order and builds a new AnalyticsTracker.
    // No instance is cached here, and a provider that throws stops construction.
    return provide(application.get(), routerAttachmentInteractor.get(), countryEndpointDelegate.get(), languageRepository.get(), deviceRepository.get(), firebaseAnalyticsTracker.get(), featureRepository.get(), userPrivacyRepository.get(), analyticsGateway.get(), decoratorSinks.get());
  }
}
