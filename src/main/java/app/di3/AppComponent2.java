package app.di3;

import analytics.AnalyticsTracker;
import android.app.Application;
import android.app.KeyguardManager;
import app.account3.AccountRepository;
import app.account3.StateHolderFactory;
import alias.flow.AliasOffboardingFlow;
import alias.flow.AliasOnboardingFlow;
import app.analytics2.AnalyticsGateway;
import app.analytics2.AppBindingFactory;
import app.analytics2.AppComponentFactory;
import app.analytics2.DecoratorSink;
import app.architect.RouterProvider;
import app.common.ViewManager;
import app.factories.session.NodeBuilder;
import app.factories.session.SessionFactory;
import app.factories.session.SessionRootRouter;
import app.plugin.di.ApplicationStorage;
import app.plugin.di.PluginFactory;
import app.plugin.di.PluginSetFactory;
import app.plugins.defaults.DefaultPluginsComponent;
import app.device2.DeviceStateFactory;
import app.root.RootInteractorFactory;
import app.session2.NoArgServiceFactory;
import app.wallet4.AuthenticatedSessionFactory;
import app.wallet4.TransactionsFactory;
import app.wallet4.WalletRepository;
import factory.session.LoginStateSource;
import com.belleto.mobile.business.root.RootInteractorImpl;
import app.device2.IntentMatcher;
import app.device2.LockScreenFactory;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.biometric2.MuSetFactory;
import app.di.bindings2.AccountSetFactory;
import app.di.bindings2.AppProviders;
import app.di.bindings2.JsonAdapterSetFactory;
import app.di.bindings2.PushInstanceIdHandlerSetFactory;
import app.di.bindings2.PushMessageHandlerSetFactory;
import app.di.bindings2.SettingsStoreFactory;
import app.di.bindings2.WalletInstanceIdHandlerSetFactory;
import app.di.providers2.ProviderSetFactory;
import app.di.providers2.ServiceSetFactory;
import app.di.providers3.ConverterFactory;
import app.di.providers3.SystemPushMessageRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.storage.DatabaseStoreFactory;
import app.di.storage.RestorePushServiceNotifier;
import app.factories.config.ConfigFactory;
import app.factories.config.GenericBusinessPushHandler;
import app.factories.config.MessageCenterUpdatePushHandler;
import app.factories.config.StoreFactory;
import app.factories.repository.MposShortcut;
import app.factories.repository.RepositoryFactory;
import app.factory.application.ApplicationComponentFactory;
import app.factory.eventbus.EventBusFactory;
import app.factory.eventbus.EventHandlerFactory;
import app.factory.profile.ProfileFactory;
import app.factory.validator.ValidatorSetFactory;
import app.factories.search.PushRepository;
import app.feature3.FeatureRepository;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowRunner;
import app.locale.CountryEndpointDelegate;
import app.locale.LanguageRepository;
import app.locale.SettingsReader;
import app.locale.SettingsStore;
import app.lockscreen.ActivityLifecycleMonitor;
import app.lockscreen.ActivitySignalRelay;
import app.lockscreen.AppNavigator;
import app.lockscreen.ExternalActivityManager;
import app.lockscreen.PermissionResultRelay;
import app.overview4.OverviewFlowInput;
import app.overview4.OverviewStateFactory;
import app.json.DataAdapterFactory;
import app.json.PushMessageHandler;
import app.preferences3.AppPreferences;
import app.push2.PushTokenRefreshListener;
import app.root.RootInteractor;
import app.network.di.ClientSetFactory;
import app.router.RouterAttachmentInteractor;
import app.shortcut2.ShortcutProvider;
import app.router.StreamProvider;
import app.storage.di.DaoFactory;
import app.storage.di.DatabaseFactory;
import app.storage.di.FirebaseRepository;
import app.storage.di.PushRemoteConfigRefresher;
import app.wallet3.MeaRemoteMessageHandler;
import app.wallet3.PaymentTokenReplenishWorkerInjector;
import app.wallet3.TokenRefreshListener;
import app.wallet3.WalletRepositoryFactory;
import app.wallet3.WalletRepositoryImpl;
import app.widget.AppWidgetUpdater;
import app.widget.ServiceFactory;
import app.widget.WidgetIntentHandler;
import app.widget.WidgetUpdater;
import app.widget3.WidgetServiceFactory;
import app.widget4.WidgetRepository;
import app.widget6.WidgetModule;
import b40.o_2;
import briraro.BriraRoRepository;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.widget.root.WidgetState;
import com.belleto.mobile.data.push.PushMessageListenerService;
import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.List;
import kotlin.Pair;
import kotlin.reflect.KClass;
import java.util.Map;
import java.util.Set;
import network.MoshiAdapterRegistrationFactory;
import network.MoshiAdapterSetFactory;
import network.MoshiAdaptersFactory;
import network.MoshiInstanceFactory;
import network.MoshiTypesFactory;
import prilaren.Plugin;
import prilaren.PluginRegistry;
import privacy.UserPrivacyRepository;
import push.PushDataListener;
import push.PushMessageRelay;
import push.PushServiceRepository;
import push.PushTokenListener;

/**
 * The implementation of {@link AppComponent}, written by hand in the form that Dagger generates
 * (Dagger's processor is not run: the first commit already holds the factories it would make).
 * The bindings come from the component's modules ({@link app.di3.AppProviders},
 * {@link ConfigProviders}, {@link WidgetModule}), from the instance module
 * {@link app.di.bindings2.AppProviders} handed to the builder, and from the constructor factories.
 * Scoped bindings are held through {@link DoubleCheck}, so each is created once per component.
 * A part joins by adding its bindings here: a provider field and its line in initialize() (after
 * the providers it takes), and for a subcomponent a nested factory and implementation, as
 * DefaultPluginsComponentFactory and DefaultPluginsComponentImpl are for the root.
 */
public final class AppComponent2 {
  private AppComponent2() {
  }

  public static AppComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Wraps a factory so that every get() hands on to it.
   */
  private static <T> f50.a_2<T> unscoped(javax.inject.Provider<? extends T> delegate) {
    return delegate::get;
  }

  /**
   * Wraps a factory so that its instance is created on the first get() and kept for the life of
   * the component.
   */
  private static <T> f50.a_2<T> scoped(javax.inject.Provider<? extends T> delegate) {
    javax.inject.Provider<? extends T> doubleCheck = DoubleCheck.provider(delegate);
    return doubleCheck::get;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private AppProviders appProviders;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder appProviders(AppProviders appProviders) {
      this.appProviders = Preconditions.checkNotNull(appProviders);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(appProviders, AppProviders.class);
      return new AppComponentImpl(appProviders, application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private final AppProviders appProviders;

    private f50.a_2<ApplicationStorage> applicationStorageProvider;

    private f50.a_2<Application> applicationProvider;

    private f50.a_2<RouterAttachmentInteractor> routerAttachmentInteractorProvider;

    private f50.a_2<ViewManager> viewManagerProvider;

    private f50.a_2<SettingsStore> settingsStoreProvider;

    private f50.a_2<SettingsReader> settingsReaderProvider;

    private f50.a_2<CountryEndpointDelegate> countryEndpointDelegateProvider;

    private f50.a_2<AppPreferences> appPreferencesProvider;

    private f50.a_2<KeyguardManager> keyguardManagerProvider;

    private f50.a_2<LanguageRepository> languageRepositoryProvider;

    private f50.a_2<DeviceRepository> deviceRepositoryProvider;

    private f50.a_2<Set<Object>> setOfObjectProvider;

    private f50.a_2<Set<Pair<KClass<?>, JsonAdapter<?>>>> setOfPairOfClassAndJsonAdapterProvider;

    private f50.a_2<Set<JsonAdapter.Factory>> setOfJsonAdapterFactoryProvider;

    private f50.a_2<Moshi> moshiProvider;

    private f50.a_2<UserPrivacyRepository> userPrivacyRepositoryProvider;

    private f50.a_2<FirebaseRepository> firebaseRepositoryProvider;

    private f50.a_2<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

    private f50.a_2<FeatureRepository> featureRepositoryProvider;

    private f50.a_2<AnalyticsGateway> analyticsGatewayProvider;

    private f50.a_2<Set<DecoratorSink>> setOfDecoratorSinkProvider;

    private f50.a_2<AnalyticsTracker> analyticsTrackerProvider;

    private f50.a_2<Map<Class<?>, FlowRunner<?, ?, ?>>> mapOfClassAndFlowRunnerProvider;

    private f50.a_2<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

    private f50.a_2<GenericBusinessPushHandler> genericBusinessPushHandlerProvider;

    private f50.a_2<MessageCenterUpdatePushHandler> messageCenterUpdatePushHandlerProvider;

    private f50.a_2<RestorePushServiceNotifier> restorePushServiceNotifierProvider;

    private f50.a_2<WidgetIntentHandler> widgetIntentHandlerProvider;

    private f50.a_2<ShortcutProvider> shortcutProvider;

    private f50.a_2<BriraRoRepository> briraRoRepositoryProvider;

    private f50.a_2<MposShortcut> mposShortcutProvider;

    private f50.a_2<Set<IntentMatcher>> setOfIntentMatcherProvider;

    private f50.a_2<LifecycleSource> lifecycleSourceProvider;

    private f50.a_2<ActivitySignalRelay> activitySignalRelayProvider;

    private f50.a_2<AppNavigator> appNavigatorProvider;

    private f50.a_2<PermissionResultRelay> permissionResultRelayProvider;

    private f50.a_2<ExternalActivityManager> externalActivityManagerProvider;

    private f50.a_2<AccountRepository> accountRepositoryProvider;

    private f50.a_2<WidgetRepository> widgetRepositoryProvider;

    private f50.a_2<WidgetUpdater> widgetUpdaterProvider;

    private f50.a_2<StreamProvider<o_2<WidgetState>>> widgetStateStreamProvider;

    private f50.a_2<PushRemoteConfigRefresher> pushRemoteConfigRefresherProvider;

    private f50.a_2<SystemPushMessageRepository> systemPushMessageRepositoryProvider;

    private f50.a_2<PushMessageRelay> pushMessageRelayProvider;

    private f50.a_2<PushRepository> pushRepositoryProvider;

    private f50.a_2<PushTokenRefreshListener> pushTokenRefreshListenerProvider;

    private f50.a_2<PushMessageHandler> pushMessageHandlerProvider;

    private f50.a_2<MeaRemoteMessageHandler> meaRemoteMessageHandlerProvider;

    private f50.a_2<Set<PushTokenListener>> setOfPushTokenListenerProvider;

    private f50.a_2<Set<PushDataListener>> setOfPushDataListenerProvider;

    private f50.a_2<WalletRepositoryImpl> walletRepositoryImplProvider;

    private f50.a_2<WalletRepository> walletRepositoryProvider;

    private f50.a_2<LoginStateSource> loginStateSourceProvider;

    private f50.a_2<Set<Plugin>> setOfPluginProvider;

    private f50.a_2<PluginRegistry> rootPluginRegistryProvider;

    private f50.a_2<StreamProvider<?>> rootDetectionStreamProvider;

    private f50.a_2<StreamProvider<?>> deleteWalletStreamProvider;

    private f50.a_2<StreamProvider<?>> walletEligibilityStreamProvider;

    private AppComponentImpl(AppProviders appProvidersParam, Application applicationParam) {
      this.appProviders = appProvidersParam;
      initialize(appProvidersParam, applicationParam);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppProviders appProvidersParam,
        final Application applicationParam) {
      this.applicationProvider = unscoped(InstanceFactory.create(applicationParam));
      this.routerAttachmentInteractorProvider = scoped(ToggleFactory.create());
      this.applicationStorageProvider =
          scoped(ApplicationStorageFactory.create(applicationProvider));
      this.viewManagerProvider = scoped(ThemeFactory.create());
      this.settingsStoreProvider = scoped(SettingsFactory.create());
      this.settingsReaderProvider = scoped(SettingsReaderFactory.create(settingsStoreProvider));
      this.countryEndpointDelegateProvider =
          scoped(SessionStoreFactory.create(settingsStoreProvider, settingsReaderProvider));
      this.appPreferencesProvider = unscoped(SettingsStoreFactory.create(appProvidersParam));
      this.keyguardManagerProvider = scoped(KeyguardManagerFactory.create(applicationProvider));
      this.languageRepositoryProvider = scoped(ApplicationComponentFactory.create(
          countryEndpointDelegateProvider, applicationProvider, appPreferencesProvider));
      this.deviceRepositoryProvider = scoped(LockScreenFactory.create(applicationProvider,
          keyguardManagerProvider, appPreferencesProvider));
      this.setOfObjectProvider = unscoped(SetFactory.<Object>builder(0, 1)
          .addCollectionProvider(MoshiTypesFactory.create())
          .build());
      this.setOfPairOfClassAndJsonAdapterProvider =
          unscoped(SetFactory.<Pair<KClass<?>, JsonAdapter<?>>>builder(0, 2)
              .addCollectionProvider(MoshiAdapterSetFactory.create())
              .addCollectionProvider(JsonAdapterSetFactory.create())
              .build());
      this.setOfJsonAdapterFactoryProvider = unscoped(SetFactory.<JsonAdapter.Factory>builder(0, 1)
          .addCollectionProvider(MoshiAdaptersFactory.create())
          .build());
      this.moshiProvider = scoped(MoshiAdapterRegistrationFactory.create(
          unscoped(MoshiInstanceFactory.create(setOfObjectProvider,
              setOfPairOfClassAndJsonAdapterProvider, setOfJsonAdapterFactoryProvider))));
      this.userPrivacyRepositoryProvider =
          scoped(app.privacy3.NetworkFactory.create(appPreferencesProvider));
      this.firebaseRepositoryProvider = scoped(DatabaseFactory.create(applicationProvider,
          moshiProvider, deviceRepositoryProvider, userPrivacyRepositoryProvider));
      this.firebaseAnalyticsTrackerProvider = unscoped(firebaseRepositoryProvider);
      this.featureRepositoryProvider =
          scoped(ProfileFactory.create(firebaseAnalyticsTrackerProvider, appPreferencesProvider));
      this.analyticsGatewayProvider = scoped(AppBindingFactory.create(applicationProvider));
      this.setOfDecoratorSinkProvider = unscoped(SetFactory.<DecoratorSink>builder(0, 2)
          .addCollectionProvider(ValidatorSetFactory.create())
          .addCollectionProvider(
              ProviderSetFactory.create(AliasOnboardingFlow::new, AliasOffboardingFlow::new))
          .build());
      this.analyticsTrackerProvider = scoped(AppComponentFactory.create(applicationProvider,
          routerAttachmentInteractorProvider, countryEndpointDelegateProvider,
          languageRepositoryProvider, deviceRepositoryProvider, firebaseAnalyticsTrackerProvider,
          featureRepositoryProvider, userPrivacyRepositoryProvider, analyticsGatewayProvider,
          setOfDecoratorSinkProvider));
      this.mapOfClassAndFlowRunnerProvider =
          unscoped(MapFactory.<Class<?>, FlowRunner<?, ?, ?>>builder(1)
              .put(OverviewFlowInput.class,
                  (javax.inject.Provider) EventHandlerFactory.create(OverviewStateFactory.create()))
              .build());
      this.flowExecutionSourceProvider =
          scoped(EventBusFactory.create(mapOfClassAndFlowRunnerProvider));
      this.genericBusinessPushHandlerProvider = scoped(StoreFactory.create(applicationProvider,
          moshiProvider, flowExecutionSourceProvider));
      this.messageCenterUpdatePushHandlerProvider =
          scoped(ConfigFactory.create(applicationProvider, flowExecutionSourceProvider));
      this.restorePushServiceNotifierProvider =
          scoped(DatabaseStoreFactory.create(applicationProvider, flowExecutionSourceProvider));
      this.widgetIntentHandlerProvider =
          scoped(ServiceFactory.create(flowExecutionSourceProvider, analyticsTrackerProvider));
      this.shortcutProvider = scoped(() -> new ShortcutProvider(applicationProvider.get(),
          flowExecutionSourceProvider.get(), analyticsTrackerProvider.get(),
          deviceRepositoryProvider.get()));
      this.briraRoRepositoryProvider =
          scoped(app.factory.application2.ApplicationFactory.create(applicationProvider));
      this.mposShortcutProvider = scoped(RepositoryFactory.create(applicationProvider,
          flowExecutionSourceProvider, deviceRepositoryProvider, briraRoRepositoryProvider));
      this.setOfIntentMatcherProvider = unscoped(SetFactory.<IntentMatcher>builder(0, 4)
          .addCollectionProvider(HandlerSetFactory.create(genericBusinessPushHandlerProvider,
              messageCenterUpdatePushHandlerProvider, restorePushServiceNotifierProvider))
          .addCollectionProvider(ClientSetFactory.create(shortcutProvider))
          .addCollectionProvider(ServiceSetFactory.create(mposShortcutProvider))
          .addCollectionProvider(
              () -> WidgetModule.provideWidgetHandlers(widgetIntentHandlerProvider.get()))
          .build());
      this.lifecycleSourceProvider =
          scoped(() -> new ActivityLifecycleMonitor(applicationProvider.get()));
      this.activitySignalRelayProvider = scoped(ActivitySignalRelay::new);
      this.appNavigatorProvider = scoped(() -> new AppNavigator(applicationProvider.get(),
          lifecycleSourceProvider.get(), setOfIntentMatcherProvider.get()));
      this.permissionResultRelayProvider = scoped(PermissionResultRelay::new);
      this.externalActivityManagerProvider = scoped(ExternalActivityManager::new);
      this.accountRepositoryProvider = scoped(StateHolderFactory.create(appPreferencesProvider));
      this.widgetRepositoryProvider = scoped(WidgetServiceFactory.create(applicationProvider,
          accountRepositoryProvider, lazyStreamProviderOfListOfCardProvider,
          appPreferencesProvider));
      this.widgetUpdaterProvider = scoped(app.widget.AppComponentFactory.create(
          applicationProvider, deviceRepositoryProvider, widgetRepositoryProvider));
      this.widgetStateStreamProvider =
          scoped(app.widget5.ServiceFactory.create(widgetRepositoryProvider));
      this.pushRemoteConfigRefresherProvider = scoped(DaoFactory.create(firebaseRepositoryProvider));
      this.systemPushMessageRepositoryProvider = scoped(ConverterFactory.create(moshiProvider));
      this.pushMessageRelayProvider = scoped(PushMessageRelay::new);
      this.pushRepositoryProvider = scoped(
          () -> new PushServiceRepository(moshiProvider.get(), appPreferencesProvider.get()));
      this.pushTokenRefreshListenerProvider =
          scoped(() -> new PushTokenRefreshListener(pushRepositoryProvider.get()));
      this.pushMessageHandlerProvider =
          scoped(DataAdapterFactory.create(moshiProvider, flowExecutionSourceProvider));
      this.meaRemoteMessageHandlerProvider =
          scoped(() -> new MeaRemoteMessageHandler(applicationProvider.get()));
      this.setOfPushTokenListenerProvider = unscoped(SetFactory.<PushTokenListener>builder(0, 2)
          .addCollectionProvider(() -> PushInstanceIdHandlerSetFactory.provideSet(appProviders,
              pushRemoteConfigRefresherProvider.get(), pushTokenRefreshListenerProvider.get()))
          .addCollectionProvider(() -> WalletInstanceIdHandlerSetFactory.provideSet(
              new TokenRefreshListener(walletPlatformProvider.get(),
                  languageRepositoryProvider.get())))
          .build());
      this.setOfPushDataListenerProvider = unscoped(SetFactory.<PushDataListener>builder(0, 3)
          .addCollectionProvider(() -> PushMessageHandlerSetFactory.provideSet(appProviders,
              pushRemoteConfigRefresherProvider.get(), systemPushMessageRepositoryProvider.get(),
              pushMessageRelayProvider.get()))
          .addCollectionProvider(
              () -> AccountSetFactory.provideSet(meaRemoteMessageHandlerProvider.get()))
          .addCollectionProvider(new MuSetFactory(pushMessageHandlerProvider))
          .build());
      this.walletRepositoryImplProvider = scoped(WalletRepositoryFactory.create(
          applicationProvider, signatureStoreProvider, walletPlatformProvider,
          unscoped(appNavigatorProvider), unscoped(externalActivityManagerProvider),
          futuresProvider, walletTransactionReceiverProvider, appPreferencesProvider));
      this.walletRepositoryProvider = unscoped(walletRepositoryImplProvider);
      this.loginStateSourceProvider = scoped(NoArgServiceFactory.getInstance());
      this.setOfPluginProvider = unscoped(SetFactory.<Plugin>builder(0, 1)
          .addCollectionProvider(PluginSetFactory.create())
          .build());
      this.rootPluginRegistryProvider = scoped(PluginFactory.create(setOfPluginProvider));
      this.rootDetectionStreamProvider = scoped(DeviceStateFactory.create(
          (f50.a_2) deviceRepositoryProvider, (f50.a_2) walletRepositoryProvider));
      this.deleteWalletStreamProvider = scoped(TransactionsFactory.create(walletRepositoryProvider,
          cardsRepositoryProvider, onboardingRepositoryProvider));
      this.walletEligibilityStreamProvider = scoped(AuthenticatedSessionFactory.create(
          deviceRepositoryProvider, featureRepositoryProvider,
          (f50.a_2) deleteWalletStreamProvider));
    }

    @Override
    public RouterAttachmentInteractor getEventBus() {
      return routerAttachmentInteractorProvider.get();
    }

    /**
     * The root of the navigation: each read of its router builds a new root component.
     */
    @Override
    public RouterProvider getPresenterFactory() {
      return new NodeBuilder(new DefaultPluginsComponentFactory(appComponentImpl));
    }

    @Override
    public AnalyticsTracker getTracker() {
      return analyticsTrackerProvider.get();
    }

    @Override
    public FirebaseAnalyticsTracker getViewManager() {
      return firebaseAnalyticsTrackerProvider.get();
    }

    @Override
    public LanguageRepository getBuilder() {
      return languageRepositoryProvider.get();
    }

    @Override
    public Set<IntentMatcher> getReceivers() {
      return setOfIntentMatcherProvider.get();
    }

    @Override
    public StreamProvider<o_2<WidgetState>> getRootPresenter() {
      return widgetStateStreamProvider.get();
    }

    @Override
    public WidgetUpdater getWidgetViewModel() {
      return widgetUpdaterProvider.get();
    }

    @Override
    public WidgetRepository getWidgetNavigator() {
      return widgetRepositoryProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      mainActivity.viewManager = viewManagerProvider.get();
      mainActivity.backManager = activitySignalRelayProvider.get();
      mainActivity.activityManager = appNavigatorProvider.get();
      mainActivity.permissionManager = permissionResultRelayProvider.get();
      mainActivity.externalActivityManager = externalActivityManagerProvider.get();
      mainActivity.appPreferenceRepository = languageRepositoryProvider.get();
    }

    @Override
    public void injectPushMessageListener(
        PushMessageListenerService pushMessageListenerService) {
      pushMessageListenerService.instanceIdHandlers = setOfPushTokenListenerProvider.get();
      pushMessageListenerService.messageHandlers = setOfPushDataListenerProvider.get();
      pushMessageListenerService.firebaseRepository = firebaseAnalyticsTrackerProvider.get();
    }

    @Override
    public void injectReplenishWorker(PaymentTokenReplenishWorker paymentTokenReplenishWorker) {
      PaymentTokenReplenishWorkerInjector.injectWalletRepository(paymentTokenReplenishWorker,
          walletRepositoryImplProvider.get());
    }
  }

  private static final class DefaultPluginsComponentFactory
      implements DefaultPluginsComponent.ComponentFactory {
    private final AppComponentImpl appComponentImpl;

    private DefaultPluginsComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DefaultPluginsComponent build() {
      return new DefaultPluginsComponentImpl(appComponentImpl);
    }
  }

  /**
   * The root component: its state is the root router, whose interactor (RootInteractorImpl) is
   * also the session listener and the wallet payment back navigation of the tree below it.
   */
  private static final class DefaultPluginsComponentImpl implements DefaultPluginsComponent {
    private final AppComponentImpl appComponentImpl;

    private final DefaultPluginsComponentImpl defaultPluginsComponentImpl = this;

    private f50.a_2<RootInteractorImpl> rootInteractorImplProvider;

    private f50.a_2<SessionRootRouter> sessionRootRouterProvider;

    private DefaultPluginsComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      this.rootInteractorImplProvider = scoped(RootInteractorFactory.create(
          appComponentImpl.flowExecutionSourceProvider, appComponentImpl.loginStateSourceProvider,
          appComponentImpl.rootPluginRegistryProvider,
          (f50.a_2) appComponentImpl.walletEligibilityStreamProvider,
          (f50.a_2) appComponentImpl.rootDetectionStreamProvider));
      this.sessionRootRouterProvider = scoped(SessionFactory.create(
          () -> new session.SessionNodeBuilder(
              new SessionComponentBuilder(appComponentImpl, defaultPluginsComponentImpl)),
          () -> new app.authenticated.AuthenticatedNode(
              new AuthenticatedComponentBuilder(appComponentImpl, defaultPluginsComponentImpl)),
          () -> new app.wallet.WalletPaymentBackgroundBuilder(
              new WalletPaymentBackgroundComponentBuilder(appComponentImpl,
                  defaultPluginsComponentImpl)),
          appComponentImpl.confirmationComponentProvider,
          appComponentImpl.analyticsTrackerProvider,
          unscoped(rootInteractorImplProvider),
          appComponentImpl.activitySignalRelayProvider::get,
          unscoped(rootInteractorImplProvider),
          appComponentImpl.sessionEntryProvider,
          appComponentImpl.applicationStorageProvider,
          unscoped(rootInteractorImplProvider),
          appComponentImpl.viewManagerProvider));
    }

    @Override
    public SessionRootRouter getState() {
      return sessionRootRouterProvider.get();
    }
  }
}
