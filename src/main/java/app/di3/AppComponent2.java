package app.di3;

import analytics.AnalyticsTracker;
import app.authentication.AuthenticationRepositoryImpl;
import app.authentication.ConfigInteractorFactory;
import app.authentication.StreamConfigFactory;
import app.device3.AppDataClearer;
import app.device3.InterceptorChainFactory;
import app.di.bindings2.ModuleBindingSetFactory;
import app.factories.authentication.AuthenticationUseCase;
import app.factories.authentication.ManagerFactory;
import app.factories.authentication.InteractorFactory;
import app.factories.epsilon.LoaderFactory;
import app.factories.epsilon.PinAuthMapper;
import app.biometric2.BiometricModule;
import app.biometric3.BiometricAuthenticationRepository;
import app.biometric3.SimpleIdBiometricLogin;
import app.di.providers3.PageCacheFactory;
import app.factories.authentication.ValidatorFactory;
import app.factories.authentication.LogOutUseCase;
import app.authentication.login.LoginMethodsResolver;
import app.biometric4.BiometricDisableUseCase;
import app.di.login.LoginScreen;
import app.di.biometric.BiometricPromptView;
import app.di.login.LoginScreenImpl;
import app.login.domain.GetSavedLoginInfo;
import app.singleton.BiometricLoginRelay;
import authentication.AuthenticationFeature;
import authentication.AuthenticationFeatureImpl;
import app.overview4.OverviewStateFactory;
import app.factories.refresh.RefreshSessionUseCaseFactory;
import app.factory.network.CallbackUrlFactory;
import app.factory.network.ClientIdFactory;
import app.factory.network.PaymentServiceFactory;
import app.factory.network.RetrofitComponent;
import app.factory.network.RetrofitComponentImpl;
import app.factory.network.RetrofitServiceFactory;
import app.factory.network.ZoneServiceFactory;
import app.account3.ServiceInstanceFactory;
import app.account3.StateHolderFactory;
import app.di.api.HttpServiceFactory;
import app.session2.AuthDataFactory;
import app.session2.ChannelHandlerFactory;
import customer.CustomerSettingsInteractorFactory;
import network.AuthenticatedClientFactory;
import network.RelayFactory;
import app.login.domain.LoginSessionFactory;
import app.session2.ActiveSessionRepository;
import app.session2.EmptyFactory;
import app.session2.ScopedActiveSessionRepository;
import app.session2.SessionRelay;
import app.session2.SessionRepositoryFactory;
import app.session2.SessionServiceFactory;
import factory.session.MapperFactory;
import factory.session.UseCaseFactory;
import network.HeadersInterceptorLogic;
import network.HelperFactory;
import network.OkHttpClientFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import velnonix.AcquireScopedSessionUseCase;
import velnonix.ScopedSessionProvider;
import android.app.Application;
import android.app.KeyguardManager;
import app.analytics2.AnalyticsGateway;
import app.analytics2.AppBindingFactory;
import app.analytics2.DecoratorSink;
import app.architect.RouterProvider;
import app.common.ViewManager;
import app.plugin.di.ApplicationStorage;
import app.device2.DeviceStateFactory;
import app.session2.NoArgServiceFactory;
import app.wallet4.WalletRepository;
import factory.session.LoginStateSource;
import app.device2.IntentMatcher;
import app.device2.LockScreenFactory;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.biometric2.MuSetFactory;
import app.di.bindings2.AppProviders;
import app.di.bindings2.PushInstanceIdHandlerSetFactory;
import app.di.bindings2.PushMessageHandlerSetFactory;
import app.di.bindings2.SettingsStoreFactory;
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
import app.factory.profile.ProfileFactory;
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
import app.json.DataAdapterFactory;
import app.json.PushMessageHandler;
import app.preferences3.AppPreferences;
import app.push2.PushTokenRefreshListener;
import app.root.RootInteractor;
import app.router.RouterAttachmentInteractor;
import app.router.StreamProvider;
import app.storage.di.DaoFactory;
import app.storage.di.DatabaseFactory;
import app.storage.di.FirebaseRepository;
import app.storage.di.PushRemoteConfigRefresher;
import app.wallet3.PaymentTokenReplenishWorkerInjector;
import app.wallet3.WalletRepositoryImpl;
import app.wallet3.BackgroundPaymentEventSource;
import app.wallet3.WalletPlatform;
import app.wallet3.WalletRepositoryFactory;
import app.wallet3.WalletSyncServiceFactory;
import app.wallet3.WalletTransactionReceiver;
import app.wallet4.SignatureStore;
import app.cards.CardsRepository;
import app.di.api.NodeModule;
import app.di.constants.NavigationLoadingScreen;
import app.factories.core3.CustomerProfileRepository;
import app.factories.refresh.RefreshRequest;
import app.factories.session.NodeBuilder;
import app.login2.LoginHandlingComponent;
import app.plugins.PluginComponent;
import app.router.ResultMapper;
import app.settings.di.SettingsComponent;
import b40.w_2;
import confirmation.ConfirmationComponent;
import factory.session.SessionRepository;
import factory.session.SessionState;
import providers.SessionEntry;
import app.di.api.NodeModuleImpl;
import app.di.constants.NavigationLoadingScreenImpl;
import app.feature.screen.ScreenComponentImpl;
import app.login2.LoginHandlingComponentImpl;
import app.plugins.PluginComponentImpl;
import notauth.NotAuthenticatedComponentImpl;
import app.auth.pin.PinAuthRepository;
import app.biometric2.ApplicationInteractorFactory;
import app.biometric2.BiometricAuthManager;
import app.crypto.CryptoService;
import app.login.LoginInfoRepositoryFactory;
import app.login.LoginUserRepository;
import app.login.domain.LoginPreferenceFactory;
import app.login.domain.PreferredLoginMethodProvider;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import walletbackground.WalletPaymentBackgroundComponent;
import app.concurrent.futures.Futures;
import app.onboarding3.OnboardingRepository;
import app.widget.ServiceFactory;
import app.widget.WidgetIntentHandler;
import app.widget.WidgetUpdater;
import app.widget4.WidgetRepository;
import app.widget6.WidgetModule;
import b40.o_2;
import briraro.MPosAppRepository;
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
 * A feature joins by adding its bindings here: a provider field and its line in initialize() (after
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
  private static <T> javax.inject.Provider<T> unscoped(javax.inject.Provider<? extends T> delegate) {
    return delegate::get;
  }

  /**
   * Wraps a factory so that its instance is created on the first get() and kept for the life of
   * the component.
   */
  private static <T> javax.inject.Provider<T> scoped(javax.inject.Provider<? extends T> delegate) {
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

  static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    final AppProviders appProviders;

    javax.inject.Provider<ApplicationStorage> applicationStorageProvider;

    javax.inject.Provider<Application> applicationProvider;

    javax.inject.Provider<RouterAttachmentInteractor> routerAttachmentInteractorProvider;

    javax.inject.Provider<ViewManager> viewManagerProvider;

    javax.inject.Provider<SettingsStore> settingsStoreProvider;

    javax.inject.Provider<SettingsReader> settingsReaderProvider;

    javax.inject.Provider<CountryEndpointDelegate> countryEndpointDelegateProvider;

    javax.inject.Provider<AppPreferences> appPreferencesProvider;

    javax.inject.Provider<KeyguardManager> keyguardManagerProvider;

    javax.inject.Provider<LanguageRepository> languageRepositoryProvider;

    javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

    javax.inject.Provider<Set<Object>> setOfObjectProvider;

    javax.inject.Provider<Set<Pair<KClass<?>, JsonAdapter<?>>>> setOfPairOfClassAndJsonAdapterProvider;

    javax.inject.Provider<Set<JsonAdapter.Factory>> setOfJsonAdapterFactoryProvider;

    javax.inject.Provider<Moshi> moshiProvider;

    javax.inject.Provider<UserPrivacyRepository> userPrivacyRepositoryProvider;

    javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider;

    javax.inject.Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

    javax.inject.Provider<FeatureRepository> featureRepositoryProvider;

    javax.inject.Provider<AnalyticsGateway> analyticsGatewayProvider;

    javax.inject.Provider<Set<DecoratorSink>> setOfDecoratorSinkProvider;

    javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    javax.inject.Provider<Map<Class<?>, FlowRunner<?, ?, ?>>> mapOfClassAndFlowRunnerProvider;

    javax.inject.Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

    javax.inject.Provider<GenericBusinessPushHandler> genericBusinessPushHandlerProvider;

    javax.inject.Provider<MessageCenterUpdatePushHandler> messageCenterUpdatePushHandlerProvider;

    javax.inject.Provider<RestorePushServiceNotifier> restorePushServiceNotifierProvider;

    javax.inject.Provider<WidgetIntentHandler> widgetIntentHandlerProvider;

    javax.inject.Provider<MPosAppRepository> mPosAppRepositoryProvider;

    javax.inject.Provider<MposShortcut> mposShortcutProvider;

    javax.inject.Provider<app.bootstrap2.PaymentRequestShortcutManager> paymentRequestShortcutManagerProvider;

    javax.inject.Provider<app.shortcut2.ShortcutProvider> cardShortcutProvider;

    javax.inject.Provider<app.router.LazyStreamProvider<java.util.List<app.cards.Card>>> allCardsStreamProvider;

    javax.inject.Provider<Set<IntentMatcher>> setOfIntentMatcherProvider;

    javax.inject.Provider<LifecycleSource> lifecycleSourceProvider;

    javax.inject.Provider<ActivitySignalRelay> activitySignalRelayProvider;

    javax.inject.Provider<AppNavigator> appNavigatorProvider;

    javax.inject.Provider<PermissionResultRelay> permissionResultRelayProvider;

    javax.inject.Provider<ExternalActivityManager> externalActivityManagerProvider;

    javax.inject.Provider<WidgetRepository> widgetRepositoryProvider;

    javax.inject.Provider<WidgetUpdater> widgetUpdaterProvider;

    javax.inject.Provider<StreamProvider<o_2<WidgetState>>> widgetStateStreamProvider;

    javax.inject.Provider<PushRemoteConfigRefresher> pushRemoteConfigRefresherProvider;

    javax.inject.Provider<SystemPushMessageRepository> systemPushMessageRepositoryProvider;

    javax.inject.Provider<PushMessageRelay> pushMessageRelayProvider;

    javax.inject.Provider<PushRepository> pushRepositoryProvider;

    javax.inject.Provider<PushTokenRefreshListener> pushTokenRefreshListenerProvider;

    javax.inject.Provider<PushMessageHandler> pushMessageHandlerProvider;

    javax.inject.Provider<Set<PushTokenListener>> setOfPushTokenListenerProvider;

    javax.inject.Provider<Set<PushDataListener>> setOfPushDataListenerProvider;

    javax.inject.Provider<WalletRepositoryImpl> walletRepositoryImplProvider;

    javax.inject.Provider<WalletRepository> walletRepositoryProvider;

    javax.inject.Provider<WalletPlatform> walletPlatformProvider;

    javax.inject.Provider<SignatureStore> signatureStoreProvider;

    javax.inject.Provider<app.wallet3.WalletLogRepository> walletLogRepositoryProvider;

    javax.inject.Provider<Futures> futuresProvider;

    javax.inject.Provider<BackgroundPaymentEventSource> backgroundPaymentEventSourceProvider;

    javax.inject.Provider<WalletTransactionReceiver> walletTransactionReceiverProvider;

    javax.inject.Provider<CardsRepository> cardsRepositoryProvider;

    javax.inject.Provider<OnboardingRepository> onboardingRepositoryProvider;

    javax.inject.Provider<ConfirmationComponent> confirmationComponentProvider;

    javax.inject.Provider<SessionEntry> sessionEntryProvider;

    javax.inject.Provider<CryptoService> cryptoServiceProvider;

    javax.inject.Provider<LoginUserRepository> loginCredentialsRepositoryProvider;

    javax.inject.Provider<BiometricAuthManager> biometricRepositoryProvider;

    javax.inject.Provider<PinAuthRepository> pinRepositoryProvider;

    javax.inject.Provider<PreferredLoginMethodProvider> preferredLoginMethodProvider;

    javax.inject.Provider<LoginHandlingComponent.Builder> loginHandlingBuilderProvider;

    javax.inject.Provider<NavigationLoadingScreen.Builder> navigationLoadingBuilderProvider;

    javax.inject.Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> refreshSessionProvider;

    javax.inject.Provider<SessionRepository> sessionRepositoryProvider;

    javax.inject.Provider<StreamProvider<b40.b_2>> invalidateSessionProvider;

    javax.inject.Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

    javax.inject.Provider<zendano.FeaturePromotionStream> featurePromotionStreamProvider;

    javax.inject.Provider<PluginRegistry> authenticatedPluginRegistryProvider;

    javax.inject.Provider<app.discovery.FeatureDiscoveryRelay> featureDiscoveryRelayProvider;

    javax.inject.Provider<NodeModule.NodeModuleBuilder> customerComponentBuilderProvider;

    javax.inject.Provider<SettingsComponent.Builder> navigationComponentBuilderProvider;

    javax.inject.Provider<PluginComponent.Builder> backgroundComponentBuilderProvider;

    javax.inject.Provider<WalletPaymentBackgroundComponent.Builder> walletPaymentBackgroundBuilderProvider;

    /** The wallet payment screen's component (feature.config.ConfigComponentImpl), for the background's router. */
    javax.inject.Provider<feature.config.ConfigComponent.Builder> walletPaymentScreenBuilderProvider;

    javax.inject.Provider<widgetcomponent.Transactions.Response> widgetRootBuilderProvider;

    javax.inject.Provider<app.wellaro.provisioning.MeaCardProvisioner> googlePayRepositoryProvider;

    javax.inject.Provider<HeadersInterceptorLogic> headersInterceptorLogicProvider;

    javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    javax.inject.Provider<Retrofit> authenticationRetrofitProvider;

    javax.inject.Provider<AuthenticationRepositoryImpl> authenticationRepositoryProvider;

    javax.inject.Provider<ActiveSessionRepository> activeSessionRepositoryProvider;

    javax.inject.Provider<ScopedActiveSessionRepository> scopedSessionRepositoryProvider;

    javax.inject.Provider<SessionRelay> sessionRelayProvider;

    javax.inject.Provider<AuthenticationUseCase> authenticationUseCaseProvider;

    javax.inject.Provider<AppDataClearer> appDataClearerProvider;

    javax.inject.Provider<RetrofitComponent.Builder> authenticationBuilderProvider;

    javax.inject.Provider<BiometricLoginRelay> biometricLoginRelayProvider;

    javax.inject.Provider<AuthenticationFeature.Builder> biometricLoginBuilderProvider;

    javax.inject.Provider<BiometricPromptView.Builder> biometricPromptBuilderProvider;

    /** The biometric authentication API, which the external biometric authentication's root plug-ins also use. */
    javax.inject.Provider<BiometricAuthenticationRepository> biometricAuthenticationServiceProvider;

    javax.inject.Provider<LoginScreen.Builder> loginScreenBuilderProvider;

    javax.inject.Provider<Retrofit> backendRetrofitProvider;

    javax.inject.Provider<app.pega2.PegaRepository> pegaRepositoryProvider;

    javax.inject.Provider<app.account3.AccountRepository> accountRepositoryProvider;

    javax.inject.Provider<app.account3.SyncingAccountRepository> accountServiceProvider;

    javax.inject.Provider<customer.CustomerRepository> customerRepositoryProvider;

    javax.inject.Provider<app.payment2.PaymentServiceImpl> paymentServiceProvider;

    javax.inject.Provider<app.paymentexecution.PaymentExecutionNotificationHandler> paymentNotificationProvider;

    javax.inject.Provider<app.di.payments.PaymentExecutor2> paymentExecutorProvider;

    javax.inject.Provider<paymentflow.PaymentExecutionComponentImpl.Builder> paymentExecutionBuilderProvider;

    /** The wallet onboarding's component builder; the preconditions' resolver opens its precondition steps. */
    javax.inject.Provider<app.presenters.PresenterComponentImpl.Builder> walletOnboardingBuilderProvider;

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
      this.setOfObjectProvider = unscoped(SetFactory.<Object>builder(0, 2)
          .addCollectionProvider(MoshiTypesFactory.create())
          .addCollectionProvider(app.di.sets.ObjectSetProvider.create())
          .build());
      // Still to bind: the cards' enum adapters (JsonAdapterSetFactory over WalletProviders, which
      // waits on MeaRemoteMessageHandler and TokenRefreshListener).
      this.setOfPairOfClassAndJsonAdapterProvider =
          unscoped(SetFactory.<Pair<KClass<?>, JsonAdapter<?>>>builder(0, 3)
              .addCollectionProvider(MoshiAdapterSetFactory.create())
              .addCollectionProvider(app.di.sets.JsonAdapterSetProvider.create())
              .addCollectionProvider(app.chat.JsonAdaptersFactory.create())
              .build());
      this.setOfJsonAdapterFactoryProvider = unscoped(SetFactory.<JsonAdapter.Factory>builder(0, 2)
          .addCollectionProvider(MoshiAdaptersFactory.create())
          .addCollectionProvider(app.adapters.MoshiAdapterSetFactory.create())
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
      // The analytics' steps of the flows (app.payment.wiring.IntentHandlersKt's intentSet): the
      // alias invitation's (obnevik.AliasInvitationAnalyticsConfig), the alias payment's
      // (app.di.network2.AliasAnalyticsConfig) and the payment flow's
      // (app.factories.singleton.PaymentFlowConfig); and the alias flows' steps (alias.flow: the
      // onboarding's and the offboarding's). Still to bind: the validators' decorators
      // (ValidatorSetFactory: its ValidatorModule).
      this.setOfDecoratorSinkProvider = unscoped(SetFactory.<DecoratorSink>builder(0, 2)
          .addCollectionProvider(() -> app.payment.wiring.IntentHandlersKtKt.intentSet(
              obnevik.AppFactory.newInstance(), app.di.network2.ApiClientFactory.newInstance(),
              app.factories.singleton.SingletonFactory.newInstance()))
          .addCollectionProvider(app.di.providers2.ProviderSetFactory.create(
              alias.flow.AliasOnboardingFlow::new, alias.flow.AliasOffboardingFlow::new))
          .build());
      this.analyticsTrackerProvider = scoped(app.analytics2.AppComponentFactory.create(
          applicationProvider, routerAttachmentInteractorProvider, countryEndpointDelegateProvider,
          languageRepositoryProvider, deviceRepositoryProvider, firebaseAnalyticsTrackerProvider,
          featureRepositoryProvider, userPrivacyRepositoryProvider, analyticsGatewayProvider,
          setOfDecoratorSinkProvider));
      // The flows that FlowExecutionSource runs against the root, by their input's class: the
      // overview (app.overview4.OverviewFlow) and
      // the widget's configuration (WidgetActivityGate: once logged in, the configuration screen)
      // and the services (app.factory.services.ServicesFlow: once logged in, the services item),
      // a wallet payment's (app.wallet5.WalletPaymentBackgroundInteractor: the wallet payment
      // background's result for a card or a payment's transaction event),
      // the transfer item (app.transfer.TransferFlow: once logged in, the customer's transfer item),
      // its payment form (payment.PaymentFormFlow, with the given payment), its search
      // (transfer.search.TransferSearchFlow) and a payment request's opening
      // (app.transfer.payment.PaymentRequestFlow, from the request's link).
      this.mapOfClassAndFlowRunnerProvider =
          unscoped(MapFactory.<Class<?>, FlowRunner<?, ?, ?>>builder(31)
              .put(app.overview4.OverviewFlowInput.class, (javax.inject.Provider) OverviewStateFactory.create())
              .put(app.core.factory.DefaultPluginSupport.class, (javax.inject.Provider)
                  app.core.factory.ScreenInteractorFactory.create(() -> lifecycleSourceProvider.get()))
              .put(app.factory.services.NoOpServicesNavigation.class,
                  (javax.inject.Provider) app.factory.services.EmptyObjectFactory.getInstance())
              .put(app.wallet5.DigitizedCardAction.class, (javax.inject.Provider) app.wallet5.NoDependencyFactory.create())
              // A tapped card shortcut (app.feature2.CardShortcutNode): the wallet payment with the card
              // while it is on the phone, else the cards list's outdated shortcut help (once logged in)
              // or the not-logged-in cards'.
              .put(app.feature2.OpenCardFlow.class, (javax.inject.Provider) app.feature2.RouteFactory.create(
                  () -> cardsRepositoryProvider.get(), app.wallet5.NoDependencyFactory.create(),
                  cards.CardsListFactory.getInstance()))
              // A login on the recurring login: the logged-in navigation once it succeeds.
              .put(app.flow.AuthenticatedNavigationFlowInput.class,
                  (javax.inject.Provider) app.flow.NavigatorFactory.getInstance())
              .put(app.transfer.TransferFlowInput.class,
                  (javax.inject.Provider) app.transfer.DefaultInteractorFactory.create())
              .put(payment.PaymentFormFlowInput.class, (javax.inject.Provider)
                  payment.PaymentRepositoryFactory.create(app.transfer.DefaultInteractorFactory.create()))
              .put(transfer.search.TransferNoOpAction.class, (javax.inject.Provider)
                  transfer.search.SearchSourceFactory.create(app.transfer.DefaultInteractorFactory.create()))
              // A payment request's link: once logged in, the transfer item opens the request.
              .put(app.transfer.payment.PaymentFlowInput.class,
                  (javax.inject.Provider) app.transfer.payment.PaymentRequestHelperFactory.create())
              // The cards list (cards.CardsFlowBuilder: once logged in, the customer's cards item).
              .put(cards.CardsListFlowInput.class, (javax.inject.Provider) cards.CardsListFactory.getInstance())
              // A card's details (app.cards.domain.CardDetailsFlow: once logged in, the card's owner's
              // cards list, then the card).
              .put(app.cards.domain.CardDetailsFlowInput.class, (javax.inject.Provider)
                  app.cards.domain.CardDetailsFlowFactory.create(cards.CardsListFactory.getInstance()))
              // A wallet card's activation (app.cards2.CardsListFlow: once logged in, the cards list, then the
              // card's activation page in the internet bank).
              .put(app.cards2.CardInput.class, (javax.inject.Provider)
                  app.cards2.CardsFactory.create(cards.CardsListFactory.getInstance()))
              // A card's wallet enrollment asked for on the not-logged-in cards list
              // (wallet.onboarding.OnboardingCardsFlow: once logged in, the cards list, then the card's
              // wallet onboarding).
              .put(wallet.onboarding.EnrollCardInput.class, (javax.inject.Provider)
                  wallet.onboarding.WalletServiceFactory.create(cards.CardsListFactory.getInstance()))
              // A wallet availability error from the wallet payment background (app.wallet4.CardsListErrorFlow:
              // the logged-in cards list's error notification, or the not-logged-in cards item's).
              .put(app.wallet4.TransactionService.class, (javax.inject.Provider)
                  app.wallet4.MessagesFactory.create(cards.CardsListFactory.getInstance()))
              // A balance toggle on the home-screen widget (app.widget.di.WidgetFlow: the widget's root).
              .put(app.widget.di.WidgetFlowInput.class, (javax.inject.Provider) app.widget.di.WidgetStateFactory.create())
              // A tapped generic push notification: the navigation of the customer it is for.
              .put(app.flow.GenericPushNotificationFlowInput.class,
                  (javax.inject.Provider) app.flow.NavigationDestinationFactory.getInstance())
              // A confirmation dialog over the root (app.notify.NotifyUserUseCase), such as the
              // biometric prompt's "biometric login turned off".
              .put(confirmation.ConfirmationInput.class, (javax.inject.Provider) app.notify.SingletonFactory.create())
              // The virtual assistant (elvovik.AuthenticatedContactProcessor: once logged in, the contact item's chat).
              .put(elvovik.EmptyInput.class, (javax.inject.Provider)
                  elvovik.SetupFactory.create(app.factories.contact.ContactFactory::newInstance))
              // A push message whose key is lost (the push handling's toRestorePushService): once
              // logged in, the session's push-service restore.
              .put(app.factories.search.NoInput.class,
                  (javax.inject.Provider) app.factories.search.NoArgInteractorFactory.create())
              // A jump to an internet bank page (app.ibank.jump.IbankJumpFlow: the jump node of the
              // selected customer's background, or of the not-logged-in root).
              .put(app.ibank.jump.JumpToIbankFlowInput.class,
                  (javax.inject.Provider) () -> new app.ibank.jump.IbankJumpFlow())
              // A bank link (app.wiring.notifications.BankLinkIntentHandler): the internet bank jump,
              // after a login with the bank link's explanation.
              // A plug-in's "see all" on the transfer screen (app.factory.transfer.TransferDetailedFlow:
              // once logged in, the transfer item opens the details of that recipient type).
              .put(app.factory.transfer.TransferDetailedFlowInput.class, (javax.inject.Provider)
                  app.factory.transfer.TransferFactory.create(app.transfer.DefaultInteractorFactory.create()))
              .put(banklink.BanklinkRequest.class, (javax.inject.Provider) banklink.SettingsFactory.create(
                  app.ibank.jump.IbankJumpFlow::new, featureRepositoryProvider))
              // The savings promotion's action (app.savings.SavingsFlow: once logged in, the services
              // item, then its savings).
              .put(app.savings.SavingsInput.class, (javax.inject.Provider)
                  app.savings.SavingsDataFactory.create(app.factory.services.EmptyObjectFactory.getInstance()::get))
              // The alias payment promotion's action (app.alias2.AliasOnboardingFlow: once logged in, the
              // services item, then its payments plug-in's alias onboarding).
              .put(app.alias2.EmptyAliasInput.class, (javax.inject.Provider)
                  app.alias2.AliasProviderFactory.create(app.factory.services.EmptyObjectFactory.getInstance()::get))
              // A payment request asked for (the payment request's app shortcut, the overview's action):
              // once logged in, the transfer item opens a new payment request
              // (app.payment.request.PaymentRequestFlow).
              .put(app.payment.request.PaymentRequestFlowInput.class, (javax.inject.Provider)
                  app.payment.request.PaymentRequestDataFactory.create(app.transfer.DefaultInteractorFactory.create()::get))
              // A tapped message center update (app.overview4.OverviewFlowAction: once logged in, the
              // overview's message center access opens the customer's messages).
              .put(app.overview4.AuthenticationInput.class, (javax.inject.Provider)
                  app.overview4.OverviewRepositoryFactory.create(featureRepositoryProvider, OverviewStateFactory.create()))
              // The tapped restore-push notification (app.overview4.PushPreferencesFlow: once logged in, the
              // overview's profile, customer selection, preferences, then the push preferences).
              .put(app.overview4.AuthenticationExplanationInput.class, (javax.inject.Provider)
                  app.overview4.OverviewStateHolderFactory.create(app.overview.nodes.PluginInteractorFactory.create(
                      app.factory.eventbus.EventHandlerFactory.create(OverviewStateFactory.create()))))
              // An internet bank operation to confirm on the phone, pushed by the bank
              // (app.json.PushMessageHandler): the root's external biometric auth checker
              // (app.factories.biometric.BiometricAuthFlow), which hands it on to the external
              // biometric authentication (app.biometric5.ExternalBiometricAuthPlugin).
              .put(app.factories.biometric.BiometricFlowInput.class, (javax.inject.Provider)
                  app.factories.biometric.ResultFactory.create(() -> biometricRepositoryProvider.get()))
              .put(authflow.ExternalBiometricAuthFlow.class, (javax.inject.Provider)
                  app.biometric5.TokenFactory.create(() -> biometricRepositoryProvider.get()))
              // The biometric login's status toggle (app.biometric9.BiometricPreferencesFlow: once logged in, the
              // overview's profile, customer selection, preferences, then the biometrics item's
              // toggle), which the biometric promotion and BioWalletUpdatePromotion (the cards lists' biometric wallet
              // promotion) ask for.
              .put(app.biometric9.DefaultFlowTransformer.class, (javax.inject.Provider)
                  app.biometric9.BiometricStateFactory.create(app.overview.nodes.PluginInteractorFactory.create(
                      app.factory.eventbus.EventHandlerFactory.create(OverviewStateFactory.create()))))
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
      this.mPosAppRepositoryProvider =
          scoped(app.factory.application2.ApplicationFactory.create(applicationProvider));
      this.mposShortcutProvider = scoped(RepositoryFactory.create(applicationProvider,
          flowExecutionSourceProvider, deviceRepositoryProvider, mPosAppRepositoryProvider));
      // The payment request's app shortcut (published by the root's shortcut plug-in); its tap
      // starts the payment request flow.
      this.paymentRequestShortcutManagerProvider = scoped(app.bootstrap2.ApplicationDependenciesFactory.create(
          applicationProvider, flowExecutionSourceProvider, analyticsTrackerProvider,
          () -> new app.shortcut.ShortcutRepository(applicationParam), deviceRepositoryProvider));
      // The card shortcuts (published by the root's shortcut plug-in); a tap opens the card.
      this.cardShortcutProvider = scoped(() -> new app.shortcut2.ShortcutProvider(applicationParam,
          flowExecutionSourceProvider.get(), analyticsTrackerProvider.get(), deviceRepositoryProvider.get()));
      // The payment's intents (app.payment.wiring.IntentHandlersKt's handlerSet): a failed background
      // payment's notification, the payment request's deep link, the bank link and the payment
      // request's shortcut.
      this.setOfIntentMatcherProvider = unscoped(SetFactory.<IntentMatcher>builder(0, 5)
          .addCollectionProvider(() -> app.payment.wiring.IntentHandlersKtKt.handlerSet(
              paymentNotificationProvider.get(),
              app.factories.ui.ListenerFactory.newInstance(flowExecutionSourceProvider.get(), featureRepositoryProvider.get()),
              app.wiring.notifications.NotificationFactory.newInstance(flowExecutionSourceProvider.get()),
              paymentRequestShortcutManagerProvider.get()))
          // The mPOS shortcut's intent (where the mPOS app has no launcher) opens the services.
          .addCollectionProvider(app.di.providers2.ServiceSetFactory.create(mposShortcutProvider))
          .addCollectionProvider(HandlerSetFactory.create(genericBusinessPushHandlerProvider,
              messageCenterUpdatePushHandlerProvider, restorePushServiceNotifierProvider))
          .addCollectionProvider(
              () -> WidgetModule.provideWidgetHandlers(widgetIntentHandlerProvider.get()))
          .addCollectionProvider(app.network.di.ClientSetFactory.create(cardShortcutProvider))
          .build());
      this.lifecycleSourceProvider =
          scoped(() -> new ActivityLifecycleMonitor(applicationProvider.get()));
      this.activitySignalRelayProvider = scoped(ActivitySignalRelay::new);
      this.appNavigatorProvider = scoped(() -> new AppNavigator(applicationProvider.get(),
          lifecycleSourceProvider.get(), setOfIntentMatcherProvider.get()));
      this.permissionResultRelayProvider = scoped(PermissionResultRelay::new);
      this.externalActivityManagerProvider = scoped(ExternalActivityManager::new);
      // The home-screen widget: its store of the enrolled accounts (over the stored accounts and
      // the cards with their wallet and Google Pay state), its updater and its state.
      this.googlePayRepositoryProvider = scoped(() ->
          new app.wellaro.provisioning.MeaCardProvisioner(applicationParam, appNavigatorProvider.get(),
              externalActivityManagerProvider.get()));
      this.widgetRepositoryProvider = scoped(() -> app.widget3.WidgetServiceFactory.newWidgetService(
          applicationParam, accountRepositoryProvider.get(), allCardsStreamProvider.get(),
          appPreferencesProvider.get()));
      // The cards with their wallet and Google Pay state: the widget's, the card shortcuts', the
      // not-logged-in cards list's and the wallet payment background's.
      this.allCardsStreamProvider = scoped(() -> (app.router.LazyStreamProvider) app.cards.DetailsViewModelFactory.newInstance(cardsRepositoryProvider.get(),
              walletRepositoryProvider.get(),
              (StreamProvider) app.cards.googlepay.TransactionFactory.newInstance(cardsRepositoryProvider.get(),
                  googlePayRepositoryProvider.get(), app.cards.token.TokenInteractorFactory.newInstance(
                      backendRetrofitProvider.get().create(app.cards.token.DigitizedTokenApi.class),
                      app.cards.token.TokenDataFactory.newToken()))));
      this.widgetUpdaterProvider = scoped(() -> app.widget.AppComponentFactory.assemble(applicationParam,
          deviceRepositoryProvider.get(), widgetRepositoryProvider.get()));
      this.widgetStateStreamProvider = scoped(() -> app.widget5.ServiceFactory.newService(
          widgetRepositoryProvider.get()));
      this.pushRemoteConfigRefresherProvider = scoped(DaoFactory.create(firebaseRepositoryProvider));
      this.systemPushMessageRepositoryProvider = scoped(ConverterFactory.create(moshiProvider));
      this.pushMessageRelayProvider = scoped(PushMessageRelay::new);
      this.pushRepositoryProvider = scoped(
          () -> new PushServiceRepository(moshiProvider.get(), appPreferencesProvider.get()));
      this.pushTokenRefreshListenerProvider =
          scoped(() -> new PushTokenRefreshListener(pushRepositoryProvider.get()));
      this.pushMessageHandlerProvider =
          scoped(DataAdapterFactory.create(moshiProvider, flowExecutionSourceProvider));
      // The wallet's push token listener (app.wallet3.TokenRefreshListener) and push handler
      // (app.wallet3.MeaRemoteMessageHandler: the wallet service provider's remote management).
      this.setOfPushTokenListenerProvider = unscoped(SetFactory.<PushTokenListener>builder(0, 2)
          .addCollectionProvider(() -> PushInstanceIdHandlerSetFactory.provideSet(appProviders,
              pushRemoteConfigRefresherProvider.get(), pushTokenRefreshListenerProvider.get()))
          .addCollectionProvider(() -> app.di.bindings2.WalletInstanceIdHandlerSetFactory.provideSet(
              new app.wallet3.TokenRefreshListener(walletPlatformProvider.get(), languageRepositoryProvider.get())))
          .build());
      this.setOfPushDataListenerProvider = unscoped(SetFactory.<PushDataListener>builder(0, 3)
          .addCollectionProvider(() -> PushMessageHandlerSetFactory.provideSet(appProviders,
              pushRemoteConfigRefresherProvider.get(), systemPushMessageRepositoryProvider.get(),
              pushMessageRelayProvider.get()))
          .addCollectionProvider(new MuSetFactory(pushMessageHandlerProvider))
          .addCollectionProvider(() -> app.di.bindings2.AccountSetFactory.provideSet(
              new app.wallet3.MeaRemoteMessageHandler(applicationProvider.get())))
          .build());
      // The wallet platform is the contactless engine (app.wallet3.MeaTokenPlatformImpl over
      // com.sybetra.mtp.MeaTokenPlatform); the signature store is the wallet's payment log
      // (app.wallet3.WalletLogRepository: each log signed with the wallet log's key).
      this.walletPlatformProvider = unscoped(app.wallet3.ApplicationContextFactory.create(applicationProvider));
      this.walletLogRepositoryProvider = scoped(() -> app.wallet3.MoshiEntityFactory.newInstance(
          moshiProvider.get(), cryptoServiceProvider.get()));
      this.signatureStoreProvider = (javax.inject.Provider) walletLogRepositoryProvider;
      this.futuresProvider = scoped(() -> e -> firebaseRepositoryProvider.get().logError(e));
      this.backgroundPaymentEventSourceProvider = scoped(WalletSyncServiceFactory.create(
          lifecycleSourceProvider, firebaseAnalyticsTrackerProvider));
      this.walletTransactionReceiverProvider = scoped(
          app.wallet3.WalletPaymentFactory.create(backgroundPaymentEventSourceProvider));
      this.walletRepositoryImplProvider = scoped(WalletRepositoryFactory.create(applicationProvider,
          signatureStoreProvider, walletPlatformProvider, (javax.inject.Provider) appNavigatorProvider,
          (javax.inject.Provider) externalActivityManagerProvider, futuresProvider,
          walletTransactionReceiverProvider, appPreferencesProvider));
      this.walletRepositoryProvider = (javax.inject.Provider) walletRepositoryImplProvider;
      // The cards as stored on the device (the bank's list is written there by CardRemoteRepository).
      this.cardsRepositoryProvider = (javax.inject.Provider) scoped(
          app.card2.ComponentFactory.create(firebaseAnalyticsTrackerProvider));
      // The wallet onboarding's progress, kept in the app's preferences.
      this.onboardingRepositoryProvider = scoped(
          () -> new app.wallet.onboarding2.WalletOnboardingStore(appPreferencesProvider.get()));
      this.confirmationComponentProvider = scoped(() -> new ConfirmationComponent(
          new ScreenComponentImpl.Builder(viewManagerProvider)));
      this.cryptoServiceProvider = scoped(app.crypto2.SessionFactory.create(applicationProvider,
          deviceRepositoryProvider, firebaseAnalyticsTrackerProvider));
      this.loginCredentialsRepositoryProvider =
          scoped(LoginInfoRepositoryFactory.create(appPreferencesProvider));
      this.biometricRepositoryProvider = scoped(ApplicationInteractorFactory.create(
          applicationProvider, cryptoServiceProvider, deviceRepositoryProvider,
          (javax.inject.Provider) loginCredentialsRepositoryProvider, appPreferencesProvider));
      this.pinRepositoryProvider = scoped(app.auth.pin.ComponentFactory.create(
          cryptoServiceProvider, (javax.inject.Provider) loginCredentialsRepositoryProvider,
          appPreferencesProvider));
      this.preferredLoginMethodProvider = scoped(LoginPreferenceFactory.create(
          (javax.inject.Provider) loginCredentialsRepositoryProvider,
          // Biometrics are preferred once the customer has enabled them (BiometricEnabledUseCase:
          // the biometric state ENABLED), not while the prompt-automatically flag is on (true
          // until set: on a new device the recurring login would wait for a biometric login).
          (javax.inject.Provider) unscoped(app.biometric4.GatewayServiceFactory.create((javax.inject.Provider) biometricRepositoryProvider)),
          () -> new StreamProvider<io.reactivex.Observable<Boolean>>() {
            @Override
            public io.reactivex.Observable<Boolean> invoke() {
              return pinRepositoryProvider.get().isPinAuthEnabled();
            }
          }));
      this.customerProfileRepositoryProvider = scoped(customer.ItemFactory::createItem);
      // The app's feature promotion requests, which the overview's promotion card shows.
      this.featurePromotionStreamProvider = scoped(app.config.di.ConfigFactory::newInstance);
      this.sessionEntryProvider = scoped(() -> new NotAuthenticatedComponentImpl(
          featureRepositoryProvider, customerProfileRepositoryProvider,
          () -> new StreamProvider<o_2<PreferredLoginMethod>>() {
            @Override
            public o_2<PreferredLoginMethod> invoke() {
              return o_2.from(preferredLoginMethodProvider.get().invoke());
            }
          }, viewManagerProvider, flowExecutionSourceProvider,
          (javax.inject.Provider) activitySignalRelayProvider, (javax.inject.Provider) loginCredentialsRepositoryProvider,
          // The not-logged-in contact screen: the bank's contacts for the country and language.
          () -> new app.inject.providers.PluginComponentImpl.Builder(
              new app.inject.providers.PluginComponentImpl.Parent(viewManagerProvider,
                  applicationProvider, flowExecutionSourceProvider,
                  () -> app.di.expenses.PresenterFactory.newInstance(
                      app.factories.transferstore.TransferStoreFactory.newInstance(
                          languageRepositoryProvider.get(), featureRepositoryProvider.get()),
                      languageRepositoryProvider.get()),
                  countryEndpointDelegateProvider, deviceRepositoryProvider,
                  (javax.inject.Provider) loginCredentialsRepositoryProvider)),
          // The not-logged-in cards item: the cards on this device (their list:
          // presentation.builder.NotAuthenticatedCardsListComponentImpl), else the empty cards screen;
          // the wallet preconditions' resolver when the wallet's preconditions no longer hold.
          () -> new app.cards.notauth2.NotAuthenticatedCardsComponentImpl.Builder(
              new app.cards.notauth2.NotAuthenticatedCardsComponentImpl.Parent(cardsRepositoryProvider,
                  () -> new app.wallet4.WalletPreconditionsUseCase(deviceRepositoryProvider.get(),
                      walletRepositoryProvider.get(), featureRepositoryProvider.get()),
                  () -> app.search2.SearchFactory.newInstance(
                      new presentation.builder.NotAuthenticatedCardsListComponentImpl.Builder(
                          new presentation.builder.NotAuthenticatedCardsListComponentImpl.Parent(
                              customerProfileRepositoryProvider,
                              () -> allCardsStreamProvider.get(),
                              cardsRepositoryProvider, walletRepositoryProvider, deviceRepositoryProvider,
                              featureRepositoryProvider, analyticsTrackerProvider, flowExecutionSourceProvider,
                              () -> telroNia.ReaderFactory.newInstance(bioWalletPromotion()),
                              viewManagerProvider))),
                  () -> new wallet.preconditions.PreconditionsPresenterBuilder(walletPreconditionsResolver()),
                  () -> new app.plugins2.PluginsComponentImpl.Factory(flowExecutionSourceProvider, viewManagerProvider),
                  viewManagerProvider)),
          // The push-service restore while no one is logged in: push turned off, the user notified.
          this::notAuthRestorePushServicePlugin,
          // The internet bank jump node before a login: a page's address without a customer.
          () -> app.jumpnode.BrowserJumpNodeComponentImpl.plugin(() -> new app.jumpnode.BrowserJumpNodeComponentImpl.Builder(
              applicationProvider, appNavigatorProvider, deviceRepositoryProvider,
              () -> new app.ibank.jump.IbankUrlFallbackProvider(app.authentication.ConfigMapperFactory.newInstance(
                  countryEndpointDelegateProvider.get(), languageRepositoryProvider.get())),
              viewManagerProvider)),
          // The recurring login's biometric method: its button opens the biometric prompt, whose
          // signature logs in (the biometric login's flow).
          () -> new app.di.BiometricLoginComponentImpl.Factory(flowExecutionSourceProvider, viewManagerProvider,
              (javax.inject.Provider) biometricRepositoryProvider, () -> customerProfileRepositoryProvider.get().getCustomerName(),
              (javax.inject.Provider) biometricLoginRelayProvider, () -> biometricPromptBuilderProvider.get(),
              lifecycleSourceProvider)));
      // The network to the bank's login server (the authentication Retrofit: app.factory.network),
      // the authentication use case over it and the session's repositories.
      this.headersInterceptorLogicProvider = scoped(network.ServiceFactory.create(
          deviceRepositoryProvider, languageRepositoryProvider, firebaseAnalyticsTrackerProvider));
      this.okHttpClientProvider = scoped(OkHttpClientFactory.create(applicationProvider,
          countryEndpointDelegateProvider, firebaseAnalyticsTrackerProvider,
          unscoped(HelperFactory.create(unscoped(network.ApplicationFactory.create(applicationProvider))))));
      this.authenticationRetrofitProvider = scoped(RetrofitServiceFactory.create(
          countryEndpointDelegateProvider, moshiProvider, okHttpClientProvider,
          (javax.inject.Provider) unscoped(StreamConfigFactory.create((javax.inject.Provider) headersInterceptorLogicProvider))));
      this.authenticationRepositoryProvider = scoped(ConfigInteractorFactory.create(
          unscoped(PaymentServiceFactory.create(authenticationRetrofitProvider)),
          unscoped(ClientIdFactory.create(countryEndpointDelegateProvider)),
          () -> countryEndpointDelegateProvider.get().getClientSecret(),
          unscoped(CallbackUrlFactory.create(countryEndpointDelegateProvider)),
          unscoped(ClientIdFactory.create(countryEndpointDelegateProvider)),
          unscoped(CallbackUrlFactory.create(countryEndpointDelegateProvider)),
          unscoped(ZoneServiceFactory.create(authenticationRetrofitProvider))));
      this.activeSessionRepositoryProvider = scoped(SessionServiceFactory.create(
          cryptoServiceProvider, (javax.inject.Provider) unscoped(NoArgServiceFactory.getInstance()),
          firebaseAnalyticsTrackerProvider));
      this.scopedSessionRepositoryProvider = scoped(SessionRepositoryFactory.create(
          cryptoServiceProvider, firebaseAnalyticsTrackerProvider));
      this.sessionRelayProvider = scoped(EmptyFactory.getInstance());
      this.sessionRepositoryProvider = (javax.inject.Provider) activeSessionRepositoryProvider;
      // Ending the session (factory.session.PrivacyClearData): the app's data cleared unless the
      // user chose to save it, else only the session deleted.
      this.invalidateSessionProvider = (javax.inject.Provider) unscoped(factory.session.ViewModelFactory.create(
          userPrivacyRepositoryProvider, sessionRepositoryProvider, (javax.inject.Provider) () -> appDataClearerProvider.get()));
      this.refreshSessionProvider = (javax.inject.Provider) unscoped(RefreshSessionUseCaseFactory.create(
          sessionRepositoryProvider,
          (javax.inject.Provider) unscoped(UseCaseFactory.create((javax.inject.Provider) activeSessionRepositoryProvider)),
          invalidateSessionProvider,
          (javax.inject.Provider) unscoped(MapperFactory.create((javax.inject.Provider) authenticationRepositoryProvider))));
      // The session finalizer, shared by the use case and its PIN login.
      javax.inject.Provider<ResultMapper> sessionFinalizerProvider = (javax.inject.Provider) unscoped(ValidatorFactory.create((javax.inject.Provider) sessionRelayProvider,
              (javax.inject.Provider) (javax.inject.Provider<ResultMapper<SessionState, b40.b_2>>) () -> new ResultMapper<SessionState, b40.b_2>() {
                @Override
                public b40.b_2 invoke(SessionState session) {
                  return b40.b_2.from(UseCaseFactory.assemble(activeSessionRepositoryProvider.get())
                      .invoke(session));
                }
              },
              (javax.inject.Provider) () -> new AcquireScopedSessionUseCase(authenticationRepositoryProvider.get(),
                  scopedSessionRepositoryProvider.get(), firebaseAnalyticsTrackerProvider.get())));
      // The PIN login: the PIN signs the bank's Simple-ID challenge at the biometric authentication API.
      javax.inject.Provider<Retrofit> biometricRetrofitProvider = scoped(() -> BiometricModule.provideRetrofit(
          countryEndpointDelegateProvider.get(), moshiProvider.get(), okHttpClientProvider.get(),
          StreamConfigFactory.newInstance(headersInterceptorLogicProvider.get())));
      // The biometric authentication API: the Simple-ID login's and the payment signing's finalization.
      javax.inject.Provider<BiometricAuthenticationRepository> biometricAuthenticationProvider = unscoped(() ->
          new BiometricAuthenticationRepository(cryptoServiceProvider.get(),
              BiometricModule.provideBiometricApi(biometricRetrofitProvider.get()),
              BiometricModule.provideServiceApi(biometricRetrofitProvider.get())));
      this.biometricAuthenticationServiceProvider = biometricAuthenticationProvider;
      // The Simple-ID login that the PIN's and the biometric key's signature confirm.
      javax.inject.Provider<SimpleIdBiometricLogin> simpleIdLoginProvider = unscoped(() -> new SimpleIdBiometricLogin(
          authenticationRepositoryProvider.get(), biometricAuthenticationProvider.get(),
          customerProfileRepositoryProvider.get()));
      javax.inject.Provider<ResultMapper> pinLoginProvider = unscoped(() -> (ResultMapper) InteractorFactory.newInstance(
          loginCredentialsRepositoryProvider.get(), PageCacheFactory.newInstance(appPreferencesProvider.get()),
          authenticationRepositoryProvider.get(), (ResultMapper) new PinAuthMapper(pinRepositoryProvider.get()),
          (ResultMapper) LoaderFactory.newInstance(simpleIdLoginProvider.get()),
          sessionFinalizerProvider.get()));
      this.authenticationUseCaseProvider = scoped(ManagerFactory.create(
          firebaseAnalyticsTrackerProvider, (javax.inject.Provider) authenticationRepositoryProvider,
          unscoped(AnalyticsFactory.create()), (javax.inject.Provider) pinLoginProvider, (javax.inject.Provider) sessionFinalizerProvider));
      this.appDataClearerProvider = scoped(InterceptorChainFactory.create(
          // The wallet's clearing step (SourceBindingSetFactory over WalletProviders: the wallet is
          // deleted). Still to bind: the PIN's (app.biometric2.PluginsSetFactory over BiometricModule).
          unscoped(SetFactory.<b40.b_2>builder(0, 2)
              .addCollectionProvider((javax.inject.Provider) unscoped(ModuleBindingSetFactory.create(appProvidersParam)))
              .addCollectionProvider((javax.inject.Provider) unscoped(app.di.bindings2.SourceBindingSetFactory.create(walletRepositoryProvider)))
              .build()),
          deviceRepositoryProvider, firebaseAnalyticsTrackerProvider, languageRepositoryProvider));
      this.authenticationBuilderProvider = () -> new RetrofitComponentImpl.Builder(
          new RetrofitComponentImpl.Parent((javax.inject.Provider) loginCredentialsRepositoryProvider,
              (javax.inject.Provider) authenticationUseCaseProvider,
              (javax.inject.Provider) unscoped(LoginSessionFactory.create((javax.inject.Provider) loginCredentialsRepositoryProvider)),
              (javax.inject.Provider) appDataClearerProvider, viewManagerProvider));
      // The login screen (app.di.login.LoginScreenImpl) and the biometric login
      // (authentication.AuthenticationFeatureImpl), with the one biometric login stream they share.
      this.biometricLoginRelayProvider = scoped(BiometricLoginRelay::new);
      this.biometricLoginBuilderProvider = () -> new AuthenticationFeatureImpl.Builder(
          new AuthenticationFeatureImpl.Parent(
              () -> new BiometricDisableUseCase(biometricRepositoryProvider.get(),
                  cryptoServiceProvider.get()),
              (javax.inject.Provider) (javax.inject.Provider<LogOutUseCase>) () -> new LogOutUseCase(
                  sessionRepositoryProvider.get(), authenticationRepositoryProvider.get(),
                  invalidateSessionProvider.get()),
              (javax.inject.Provider) biometricLoginRelayProvider,
              // The biometric login at the bank: the biometric key's signature confirms the
              // Simple-ID login (biometric.authentication.BiometricLoginInteractor).
              (javax.inject.Provider) unscoped(() -> biometric.authentication.AuthInteractorFactory.newInstance(
                  firebaseAnalyticsTrackerProvider.get(), loginCredentialsRepositoryProvider.get(),
                  PageCacheFactory.newInstance(appPreferencesProvider.get()),
                  authenticationRepositoryProvider.get(), simpleIdLoginProvider.get(),
                  sessionFinalizerProvider.get())),
              flowExecutionSourceProvider, analyticsTrackerProvider, viewManagerProvider));
      // The biometric prompt (app.di.biometric.BiometricPromptViewImpl): the prompt that the device
      // offers, unlocking the customer's biometric key.
      this.biometricPromptBuilderProvider = () -> new app.di.biometric.BiometricPromptViewImpl.Builder(
          new app.di.biometric.BiometricPromptViewImpl.Parent(applicationProvider,
              cryptoServiceProvider, (javax.inject.Provider) biometricRepositoryProvider, lifecycleSourceProvider,
              (javax.inject.Provider) unscoped(app.device2.DeviceStateFactory.create(
                  deviceRepositoryProvider, walletRepositoryProvider)),
              () -> new StreamProvider<b40.b_2>() {
                @Override
                public b40.b_2 invoke() {
                  return b40.b_2.from(new BiometricDisableUseCase(biometricRepositoryProvider.get(),
                      cryptoServiceProvider.get()).invoke());
                }
              },
              featureRepositoryProvider, flowExecutionSourceProvider, analyticsTrackerProvider,
              viewManagerProvider));
      this.loginScreenBuilderProvider = () -> new LoginScreenImpl.Builder(new LoginScreenImpl.Parent(
          languageRepositoryProvider, settingsStoreProvider,
          () -> app.authentication.login.PaymentStatusFactory.newInstance(languageRepositoryProvider.get(),
              app.biometric4.GatewayServiceFactory.newInstance(biometricRepositoryProvider.get()),
              new StreamProvider<io.reactivex.Observable<Boolean>>() {
                @Override
                public io.reactivex.Observable<Boolean> invoke() {
                  return pinRepositoryProvider.get().isPinAuthEnabled();
                }
              }),
          (javax.inject.Provider) biometricLoginRelayProvider,
          () -> new GetSavedLoginInfo(loginCredentialsRepositoryProvider.get()),
          (javax.inject.Provider) preferredLoginMethodProvider,
          authenticationBuilderProvider, biometricLoginBuilderProvider,
          biometricPromptBuilderProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
          viewManagerProvider));
      this.loginHandlingBuilderProvider = () -> new LoginHandlingComponentImpl.Builder(
          new LoginHandlingComponentImpl.Parent(loginScreenBuilderProvider,
              authenticationBuilderProvider, biometricLoginBuilderProvider,
              customerProfileRepositoryProvider, viewManagerProvider));
      this.navigationLoadingBuilderProvider = () -> new NavigationLoadingScreenImpl.Builder(
          (javax.inject.Provider) activitySignalRelayProvider, viewManagerProvider);
      // The logged-in session's plugin registry, a new one for each session's component (a
      // registry is activated once): the feature discovery overlay (FeatureDiscoveryFeature over
      // the app's discovery requests) and, built on demand, the home-screen widget's
      // configuration (its flow asks the session's node for WidgetConfigurationRouter).
      this.featureDiscoveryRelayProvider = scoped(app.discovery.SingletonFactory::newInstance);
      this.authenticatedPluginRegistryProvider = unscoped(() -> prilaren.PluginRegistryFactoryKt.createPluginRegistryOf(
          featureRepositoryProvider.get(), new java.util.LinkedHashSet<Plugin>(java.util.Arrays.asList(
              new feature.featurediscovery.FeatureDiscoveryFeature(new discovery.DiscoveryComponentProvider(
                  new feature.featurediscovery.FeatureDiscoveryComponentImpl.Factory(featureRepositoryProvider,
                      (javax.inject.Provider) featureDiscoveryRelayProvider,
                      () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
              widgetConfigurationPlugin(), onboardingPlugin(), restorePushServicePlugin(), remoteSyncPlugin()))));
      // The signed-in network to the bank's backend: the app's client with the request headers
      // (HeaderInterceptor), the session's access token on each request (AuthorizationInterceptor)
      // and a session refresh on an authentication challenge (SessionAuthenticator).
      this.backendRetrofitProvider = scoped(network.RetrofitFactory.create(moshiProvider,
          () -> AuthenticatedClientFactory.newInstance(AuthenticatedClientFactory.newInstance(
              okHttpClientProvider.get(), RelayFactory.newInstance(headersInterceptorLogicProvider.get())),
              AuthDataFactory.newInstance(sessionRepositoryProvider.get())).newBuilder()
              .authenticator(ChannelHandlerFactory.newInstance((ResultMapper) refreshSessionProvider.get()))
              .build(),
          countryEndpointDelegateProvider));
      // The bank's offers (Pega): fetched over the signed-in network, kept in the database.
      this.pegaRepositoryProvider = scoped(app.pega.offers.PegaOfferRepositoryFactory.create(
          countryEndpointDelegateProvider, () -> feature.pega.PegaApiModule.createPegaApi(backendRetrofitProvider.get())));
      // The logged-in customer's list (customer.CustomerRepository), over the accounts' repository
      // that syncs the local one (app.account3.AccountRepository) with the bank.
      this.accountRepositoryProvider = scoped(StateHolderFactory.create(appPreferencesProvider));
      this.accountServiceProvider = scoped(ServiceInstanceFactory.create(
          (javax.inject.Provider) accountRepositoryProvider,
          unscoped(app.network2.RetrofitServiceFactory.create(backendRetrofitProvider))));
      this.customerRepositoryProvider = scoped(CustomerSettingsInteractorFactory.create(
          unscoped(HttpServiceFactory.create(backendRetrofitProvider)),
          customerProfileRepositoryProvider, accountServiceProvider, featureRepositoryProvider));
      this.customerComponentBuilderProvider = () -> new NodeModuleImpl.Builder(
          navigationLoadingBuilderProvider,
          () -> new app.graph.GraphComponentImpl.Builder(viewManagerProvider),
          (javax.inject.Provider) customerRepositoryProvider, viewManagerProvider);
      // The selected customer's navigation: its features, each item with its node's builder
      // for the customer (featuremodule.RouterModule's overview; the transfer, cards, services
      // and contact features join as their components land).
      java.util.Map<app.factories.core.NavigationItemDetails, kotlin.jvm.functions.Function2<
          app.di.api.CustomerModule, app.flow.AuthenticationNodeLoader,
          kotlin.jvm.functions.Function0<app.architect.Router>>>
          navigationFeatures = new java.util.LinkedHashMap<>();
      // The combined overview (the overview item's screen once the customer's accounts are
      // stored), each customer's own: its list plug-ins are the customer's accounts list
      // (app.di.analytics.AnalyticsModuleImpl: the IBAN actions sheet is BottomSheetComponentImpl;
      // the detailed overview's component, feature.plugins2.PluginComponent, is not in yet).
      // Still to bind: its other list plug-ins and its general plug-ins.
      javax.inject.Provider<app.clipboard.TextCopier> textCopierProvider = scoped(() ->
          app.clipboard.ClipboardHelperFactory.newInstance(applicationParam,
              app.di3.ClipboardManagerFactory.newInstance(applicationParam)));
      // The statement of the detailed overview: the stored transactions (transaction.overview's
      // repository over the signed-in network), the pages that the overview repository loads into
      // them, the PFM categories that enrich them, and the transaction details screen.
      javax.inject.Provider<transaction.overview.TransactionRepository> transactionRepositoryProvider = scoped(() ->
          transaction.overview.QueryFactory.newInstance(backendRetrofitProvider.get().create(
              transaction.overview.TransactionApi.class), featureRepositoryProvider.get()));
      javax.inject.Provider<app.di.sets.OverviewRepositoryImpl> overviewRepositoryProvider = scoped(() ->
          app.di.sets.ServiceFactory.newInstance(featuremodule.ApiServiceFactory.provideApiService(backendRetrofitProvider.get()),
              featureRepositoryProvider.get(), accountServiceProvider.get(), transactionRepositoryProvider.get()));
      // The savings repository (savings goals' images, round-up, goal edit, withdrawal) over the signed-in network.
      javax.inject.Provider<app.factories.application.SavingsGoalImageRepositoryImpl> savingsRepositoryProvider = scoped(
          app.factories.application.ThreeDependencyFactory.create(() -> backendRetrofitProvider.get().create(
              app.factories.application.SavingsGraphQlApi.class), languageRepositoryProvider::get,
              () -> app.factories.application.ApplicationStoreFactory.newInstance(applicationProvider.get())));
      javax.inject.Provider<app.pfm.data.PfmCategoryRepository> pfmCategoryRepositoryProvider = scoped(() ->
          new app.pfm.data.PfmCategoryRepository(backendRetrofitProvider.get().create(
              app.pfm.data.PfmCategoriesApi.class), languageRepositoryProvider.get()));
      navigationFeatures.put(overview.OverviewFeatureConfig.INSTANCE, (customerModule, navigationReselects) -> {
        javax.inject.Provider<app.transactiondetails.TransactionDetailsBuilder> transactionDetailsBuilder =
            () -> new app.transactiondetails.TransactionDetailsBuilder(
                new app.transactiondetails.TransactionDetailsComponentImpl.Builder(
                    new app.transactiondetails.TransactionDetailsComponentImpl.Parent((javax.inject.Provider) accountServiceProvider,
                        featureRepositoryProvider, (javax.inject.Provider) transactionRepositoryProvider,
                        () -> activitySignalRelayProvider.get().getRestartRequests(),
                        flowExecutionSourceProvider, viewManagerProvider)));
        java.util.function.Function<String, app.pfm.selectcategory.PfmSelectCategoryNodeBuilder> selectCategory =
            transactionId -> new app.pfm.selectcategory.PfmSelectCategoryNodeBuilder(
                new app.inject.pfm.ServiceComponentImpl.Builder(new app.inject.pfm.ServiceComponentImpl.Parent(
                    transactionId, pfmCategoryRepositoryProvider,
                    () -> backendRetrofitProvider.get().create(app.pfm.PfmSuggestedCategoriesService.class),
                    customerModule::selectedCustomer,
                    () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)));
        javax.inject.Provider<app.transaction.viewstate.TransactionDetailsNodeBuilder> transactionDetailsNodeBuilder =
            () -> new app.transaction.viewstate.TransactionDetailsNodeBuilder(
                new app.inject.bindings.TransactionsFeatureImpl.Builder(
                    new app.inject.bindings.TransactionsFeatureImpl.Parent(featureRepositoryProvider,
                        (javax.inject.Provider) accountServiceProvider, customerModule::selectedCustomer, pfmCategoryRepositoryProvider,
                        () -> activitySignalRelayProvider.get().getRestartRequests(),
                        () -> java.util.Collections.<app.listplugin.PluginMetadata>emptySet(),
                        (javax.inject.Provider) flowExecutionSourceProvider,
                        // the transaction's category selection (its bank's suggestions, the PFM categories by
                        // group) and the picked category's update at the bank
                        selectCategory,
                        transactionId -> new app.wiring.settings.PfmUpdateCategoryBuilder(
                            new pfmcategory.PfmUpdateCategoryComponentImpl.Builder(transactionId,
                                () -> backendRetrofitProvider.get().create(app.inject.base.PfmCategoryChangeService.class),
                                viewManagerProvider)),
                        // the transaction's split into categories: a new split's category picked in the
                        // selection, each split's amount in its dialog
                        (transactionId, transactionDetails) -> new app.pfm.split.PfmSplitCategoryNodeBuilder(
                            new storage.injection.PfmSplitCategoryComponentImpl.Builder(
                                new storage.injection.PfmSplitCategoryComponentImpl.Parent(transactionId, transactionDetails,
                                    pfmCategoryRepositoryProvider, () -> selectCategory.apply(transactionId),
                                    () -> new amount.SplitAmountNodeBuilder(
                                        new app.inject.bindings2.MoneyComponentImpl.Builder(viewManagerProvider)),
                                    () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
                        viewManagerProvider)));
        statement.StatementComponentImpl.Parent statementParent = new statement.StatementComponentImpl.Parent(
            featureRepositoryProvider, (javax.inject.Provider) accountServiceProvider, customerModule::selectedCustomer,
            (javax.inject.Provider) overviewRepositoryProvider, (javax.inject.Provider) transactionRepositoryProvider,
            () -> (app.router.ResultMapper) new app.payments.di.TransactionSourceMapper(transactionRepositoryProvider.get(),
                pfmCategoryRepositoryProvider.get()),
            transactionDetailsBuilder,
            transactionDetailsNodeBuilder,
            // The overview search (with the rewritten search off): its search history and the bank's
            // transactions that match, whose click opens their details.
            () -> new app.overview.search3.OverviewSearchBuilder(new component.OverviewSearchComponentImpl.Builder(
                new component.OverviewSearchComponentImpl.Parent(featureRepositoryProvider,
                    customerModule::selectedCustomer, backendRetrofitProvider, moshiProvider, transactionDetailsBuilder,
                    () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
            // The rewritten overview search (feature_overview_search_rewrite): the same search as list
            // plug-ins (the search history, the bank's matching transactions).
            () -> new app.overview.search2.OverviewSearchNodeBuilder(new app.feature.registry.FeatureComponentImpl.Factory(
                new app.feature.registry.FeatureComponentImpl.Parent(featureRepositoryProvider,
                    customerModule::selectedCustomer, backendRetrofitProvider, moshiProvider, pfmCategoryRepositoryProvider,
                    transactionDetailsBuilder, transactionDetailsNodeBuilder,
                    () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
            viewManagerProvider);
        javax.inject.Provider<pelrenix.CreditLimitBuilder> creditLimitBuilder = () -> new pelrenix.CreditLimitBuilder(
            new app.creditlimit.CreditLimitComponentImpl.Builder(applicationProvider,
                (javax.inject.Provider) accountServiceProvider, (javax.inject.Provider) customerRepositoryProvider,
                flowExecutionSourceProvider, viewManagerProvider));
        app.listplugin.PluginMetadata accountsList = app.di.analytics.RouterFactory.provideRouter(
            app.accounts.overview.ParserFactory.newInstance(new app.di.analytics.AnalyticsModuleImpl.Builder(
                new app.di.analytics.AnalyticsModuleImpl.Parent((javax.inject.Provider) accountServiceProvider,
                    customerModule::selectedCustomer, (javax.inject.Provider) appNavigatorProvider, textCopierProvider,
                    () -> new app.inject.bottomsheet.BottomSheetComponentImpl.Builder(viewManagerProvider),
                    () -> new feature.plugins2.PluginComponentImpl.Builder(new feature.plugins2.PluginComponentImpl.Parent(
                        featureRepositoryProvider, (javax.inject.Provider) accountServiceProvider,
                        (javax.inject.Provider) savingsRepositoryProvider,
                        customerModule::selectedCustomer, (javax.inject.Provider) appNavigatorProvider, textCopierProvider,
                        () -> app.bottomsheet.SessionFactory.newInstance(
                            new app.inject.bottomsheet.BottomSheetComponentImpl.Builder(viewManagerProvider)),
                        () -> new app.provider.network.CurrenciesBuilder(new accounts.AccountsComponentImpl.Builder(
                            new accounts.AccountsComponentImpl.Parent((javax.inject.Provider) accountServiceProvider,
                                customerModule::selectedCustomer, () -> (ResultMapper) app.factory.services.ConfigInteractorFactory
                                    .newInstance(new app.adapters.IbankServicePaths(languageRepositoryProvider.get()),
                                        customerModule.selectedCustomer()),
                                flowExecutionSourceProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
                                viewManagerProvider))),
                        creditLimitBuilder,
                        () -> new app.savings.goal.SavingsGoalEditNodeFactory(new savingsgoal.SavingsGoalEditComponentImpl.Builder(
                            (javax.inject.Provider) externalActivityManagerProvider, (javax.inject.Provider) accountServiceProvider,
                            (javax.inject.Provider) savingsRepositoryProvider, viewManagerProvider)),
                        OptionalFactory.create(activitySignalRelayProvider),
                        () -> java.util.Collections.<app.listplugin.PluginMetadata>emptySet(), viewManagerProvider,
                        () -> statementParent,
                        () -> new feature.plugins.PluginsComponentImpl.Parent(featureRepositoryProvider,
                            (javax.inject.Provider) accountServiceProvider, (javax.inject.Provider) savingsRepositoryProvider,
                            customerModule::selectedCustomer,
                            () -> activitySignalRelayProvider.get().getRestartRequests(),
                            flowExecutionSourceProvider, viewManagerProvider),
                        () -> new overviewactions.OverviewActionsComponentImpl.Parent((javax.inject.Provider) accountServiceProvider,
                            customerModule::selectedCustomer, flowExecutionSourceProvider, creditLimitBuilder,
                            () -> new app.factories.network.PaymentToOwnAccountNodeBuilder(
                                new app.ownaccount.di.PaymentToOwnAccountComponentImpl.Builder(
                                    new app.ownaccount.di.PaymentToOwnAccountComponentImpl.Parent(
                                        (javax.inject.Provider) accountServiceProvider, customerModule::selectedCustomer,
                                        applicationProvider, paymentExecutionBuilderProvider, viewManagerProvider))),
                            () -> new data.injection.SavingWithdrawComponentImpl.Parent((javax.inject.Provider) accountServiceProvider,
                                (javax.inject.Provider) savingsRepositoryProvider, viewManagerProvider),
                            viewManagerProvider),
                        () -> new app.factories.bundle.SavingMethodsComponentImpl.Parent(accountServiceProvider,
                            savingsRepositoryProvider, customerModule::selectedCustomer,
                            () -> new app.regulartopup.RegularTopUpComponentImpl.Parent(backendRetrofitProvider,
                                customerModule::selectedCustomer, flowExecutionSourceProvider,
                                () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider),
                            viewManagerProvider))),
                    viewManagerProvider))));
        // The customer's small loan offer (loanoffer.LoanOfferFeatureImpl over the loan offers that the
        // bank makes, kept in the database), whose click opens its page in the internet bank.
        app.di.cards2.LoanOffersRepository loanOffersRepository = new app.loan.LoanOffersRepositoryImpl(
            (ResultMapper) app.factory.services.ConfigInteractorFactory.newInstance(new app.adapters.IbankServicePaths(
                languageRepositoryProvider.get()), customerModule.selectedCustomer()),
            app.di.providers2.ApiClientFactory.provideApiClient(backendRetrofitProvider.get()));
        app.listplugin.PluginMetadata loanOffer = loanoffer.LoanOfferOverviewFeatureFactory.createLoanOfferOverview(
            app.factories.core4.AdapterFactory.newInstance(new loanoffer.LoanOfferFeatureImpl.Builder(
                new loanoffer.LoanOfferFeatureImpl.Parent(viewManagerProvider, flowExecutionSourceProvider,
                    customerModule::selectedCustomer, () -> loanOffersRepository))));
        // The feature promotion card (app.promotion.PromotionFeatureImpl); the bank's offers (Pega)
        // take its place only where their feature is on.
        app.listplugin.PluginMetadata promotion = app.promotion.PromotionFeatureFactory.createPromotionPlugin(
            new dralezo.FeaturePromotionBuilder(new app.promotion.PromotionFeatureImpl.Builder(
                new app.promotion.PromotionFeatureImpl.Parent(featureRepositoryProvider, featurePromotionStreamProvider,
                    customerModule::selectedCustomer,
                    () -> new app.pega2.PegaOfferAvailability((ResultMapper) app.pega2.PegaRequestFactory.newInstance(
                        pegaRepositoryProvider.get(),
                        customerProfileRepositoryProvider.get(), featureRepositoryProvider.get())),
                    viewManagerProvider,
                    // The promotions that ask for the card: the savings promotion
                    // (SavingsPromotionInteractorImpl: a private customer without a savings account)
                    // and the alias payment's (AliasPromotionInteractorImpl: the logged-in private
                    // customer's stored phone-number alias status), whose action starts the alias
                    // onboarding; the biometric login's (BiometricPromotionInteractorImpl: biometric login
                    // off on a device that can use it, with app services on), whose action opens its toggle.
                    () -> new java.util.LinkedHashSet<prilaren.Plugin>(java.util.Arrays.asList(
                        new app.providers.core.SavingsPromotionPlugin(
                        app.providers.core.ConfigProviderFactory.newInstance(
                            new savingspromotion.SavingsPromotionComponentImpl.Builder(
                                new savingspromotion.SavingsPromotionComponentImpl.Parent(featurePromotionStreamProvider,
                                    (javax.inject.Provider) accountServiceProvider, customerProfileRepositoryProvider,
                                    customerModule::selectedCustomer, flowExecutionSourceProvider,
                                    viewManagerProvider)))),
                        new app.factories.core2.AliasPromotionPlugin(app.factories.core2.AppStateFactory.newInstance(
                            new appstate.AppStateComponentImpl.Builder(new appstate.AppStateComponentImpl.Parent(
                                featurePromotionStreamProvider,
                                this::aliasRepository,
                                customerProfileRepositoryProvider, customerModule::selectedCustomer,
                                flowExecutionSourceProvider, viewManagerProvider)))),
                        biometricPromotionPlugin()))))));
        // The bank's offers for the overview's middle container (offers.OffersPresenter's cards,
        // app.offers.OffersComponentImpl), once the customer's Pega node has queried them.
        app.listplugin.PluginMetadata midOffers = feature.midoffers.MidOffersModule.create(
            offers.ListenerFactory.newInstance(new app.offers.OffersComponentImpl.Builder(
                new app.offers.OffersComponentImpl.Parent(pegaRepositoryProvider, customerModule::selectedCustomer,
                    customerProfileRepositoryProvider, featureRepositoryProvider, flowExecutionSourceProvider,
                    applicationProvider, (javax.inject.Provider) appNavigatorProvider, viewManagerProvider))));
        // The bank's offers for the overview's top container, all of them (topoffers.TopOffersComponentImpl:
        // app.wiring.network.TopOffersPresenter's cards), first in the list.
        app.listplugin.PluginMetadata topOffers = feature.topoffers.TopOffersModule.create(
            app.wiring.network.ModuleFactory.newInstance(new topoffers.TopOffersComponentImpl.Builder(
                new topoffers.TopOffersComponentImpl.Parent(pegaRepositoryProvider, customerModule::selectedCustomer,
                    customerProfileRepositoryProvider, featureRepositoryProvider, flowExecutionSourceProvider,
                    applicationProvider, (javax.inject.Provider) appNavigatorProvider, viewManagerProvider))));
        // The month's expenses (app.feature.overview.OverviewFeatureImpl: the selected customer's
        // detailed expenses of this month with their PFM categories, or the PFM promotion), whose
        // details open the personal finance screen (app.network.sdk.NetworkComponentImpl) or, with
        // the PFM details off, the internet bank's transactions (IbankExpenseDetailsComponentImpl);
        // a customer who has not taken the PFM onboarding is offered it (PfmOnboardingComponentImpl).
        javax.inject.Provider<app.factory.interactor.StatementRepository> statementRepositoryProvider = scoped(() ->
            app.database.mapping.StatementFactory.newInstance(
                app.di.carrier.CarrierServiceFactory.provideCarrierApi(backendRetrofitProvider.get())));
        javax.inject.Provider<app.api.di.ApiComponent.Builder> pfmOnboardingBuilder = () ->
            new app.pfm.onboarding.PfmOnboardingComponentImpl.Builder(
                this::pfmOnboardingRepository,
                customerModule::selectedCustomer, () -> activitySignalRelayProvider.get().getRestartRequests(),
                viewManagerProvider);
        app.listplugin.PluginMetadata expenses = app.feature.overview.ConverterListFactory.provideInstance(
            app.factories.alpha.ConfigFactory.newInstance(new app.feature.overview.OverviewFeatureImpl.Builder(
                new app.feature.overview.OverviewFeatureImpl.Parent(viewManagerProvider, featureRepositoryProvider,
                    (javax.inject.Provider) customerRepositoryProvider, customerModule::selectedCustomer,
                    statementRepositoryProvider, (javax.inject.Provider) pfmCategoryRepositoryProvider,
                    pfmOnboardingBuilder,
                    () -> new app.factories.ibank.IbankExpenseDetailsComponentImpl.Builder(
                        new app.factories.ibank.IbankExpenseDetailsComponentImpl.Parent(
                            (javax.inject.Provider) customerRepositoryProvider, statementRepositoryProvider,
                            customerModule::selectedCustomer, flowExecutionSourceProvider,
                            pfmOnboardingBuilder,
                            viewManagerProvider)),
                    () -> activitySignalRelayProvider.get().getRestartRequests()))));
        // The month's and the average expenses (overviewtotals.OverviewTotalsComponentImpl: the
        // selected customer's months' totals and their graph), whose details open the expense details.
        // The expense details (detailsprocessor.DetailsProcessorComponentImpl: the statement of the
        // period picked on the screen, with the PFM categories; back closes them).
        javax.inject.Provider<app.di.expensedetails.ExpenseDetailsDependencies.ParentComponent> expenseDetailsProcessor = () ->
            new detailsprocessor.DetailsProcessorComponentImpl.Builder(new detailsprocessor.DetailsProcessorComponentImpl.Parent(
                (javax.inject.Provider) customerRepositoryProvider, statementRepositoryProvider, (javax.inject.Provider) pfmCategoryRepositoryProvider,
                customerModule::selectedCustomer, pfmOnboardingBuilder,
                () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider));
        app.listplugin.PluginMetadata totals = overviewtotals.OverviewTotalsFeatureFactory.create(
            app.di.auth2.SessionCacheFactory.newInstance(new overviewtotals.OverviewTotalsComponentImpl.Builder(
                new overviewtotals.OverviewTotalsComponentImpl.Parent(statementRepositoryProvider,
                    (javax.inject.Provider) customerRepositoryProvider, featureRepositoryProvider,
                    customerModule::selectedCustomer, expenseDetailsProcessor, viewManagerProvider))));
        app.factory.pipeline.ModuleComponent.Builder combinedOverviewBuilder =
            new app.factory.pipeline.ModuleComponentImpl.Builder(
                new app.factory.pipeline.ModuleComponentImpl.Parent(featureRepositoryProvider,
                    () -> navigationReselects,
                    () -> new java.util.LinkedHashSet<>(java.util.Arrays.asList(topOffers, accountsList, loanOffer, promotion,
                        midOffers, expenses, totals)),
                    () -> withPfmCategories(messageCenterAndProfile(customerModule), pfmCategoryRepositoryProvider),
                    viewManagerProvider));
        return new overview.OverviewNodeBuilder(new featuremodule.FeatureModuleFeatureImpl.Builder(
            applicationParam, viewManagerProvider, (javax.inject.Provider) accountServiceProvider,
            customerModule::selectedCustomer, combinedOverviewBuilder))::getRouter;
      });
      this.navigationComponentBuilderProvider = () -> new app.settings.di.SettingsComponentImpl.Builder(
          new app.settings.di.SettingsComponentImpl.Parent(viewManagerProvider,
              activitySignalRelayProvider, featureRepositoryProvider, navigationFeatures,
              this::navigationRepositoryOf));
      // The services item: the services screen (app.di.providers2.ServicesComponentImpl) with the
      // internet bank's services list for the customer (app.di.ServicesComponentImpl); a reselect
      // of its item scrolls the list to its top. Its savings plug-in (app.savings.SavingsPlugin,
      // which the savings flow asks for): the customer's savings (savingsdi.SavingsIntroComponentImpl),
      // without a savings account their intro (app.prisadex.di.SavingsIntroComponentImpl), whose action
      // opens the savings service in the internet bank.
      navigationFeatures.put(app.services.ServicesFeature.INSTANCE, (customerModule, navigationReselects) ->
          new app.di.providers2.ServiceNodeFactory().createNodeBuilder(
              app.services.HandlerFactory.newInstance(new app.di.providers2.ServicesComponentImpl.Builder(
                  new app.di.providers2.ServicesComponentImpl.Parent(viewManagerProvider, featureRepositoryProvider,
                      () -> navigationReselects,
                      () -> new app.di.ServicesComponentImpl.Builder(new app.di.ServicesComponentImpl.Parent(
                          viewManagerProvider, flowExecutionSourceProvider, languageRepositoryProvider,
                          customerModule::selectedCustomer)),
                      () -> java.util.Collections.<Plugin>singleton(new app.savings.SavingsPlugin(
                          flowExecutionSourceProvider, () -> new app.savings.intro.SavingsIntroNodeBuilder(
                              new savingsdi.SavingsIntroComponentImpl.Builder((javax.inject.Provider) accountServiceProvider,
                                  customerProfileRepositoryProvider,
                                  () -> servicePaths(app.factory.services.ConfigInteractorFactory.newInstance(
                                      new app.adapters.IbankServicePaths(languageRepositoryProvider.get()),
                                      customerModule.selectedCustomer())),
                                  customerModule::selectedCustomer, flowExecutionSourceProvider,
                                  () -> app.prisadex.SessionFactory.newInstance(new app.prisadex.di.SavingsIntroComponentImpl.Builder(
                                      viewManagerProvider, () -> activitySignalRelayProvider.get().getRestartRequests())),
                                  viewManagerProvider)),
                          viewManagerProvider)),
                      // The services' other list plug-ins: the customer's mPOS agreement (feature.briraro) and
                      // the payments (servicespayment: the phone-number alias and its screens).
                      () -> new java.util.LinkedHashSet<>(java.util.Arrays.asList(feature.briraro.MPosAgreementsFeatureModule.create(
                          agreements.CoreServiceFactory.newInstance(new feature.briraro.MPosAgreementsComponentImpl.Factory(
                              new feature.briraro.MPosAgreementsComponentImpl.Parent(applicationProvider, backendRetrofitProvider,
                                  languageRepositoryProvider, moshiProvider, customerModule::selectedCustomer,
                                  viewManagerProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
                                  mPosAppRepositoryProvider)))),
                          servicespayment.ServicesPaymentComponentImpl.plugin(new servicespayment.ServicesPaymentComponentImpl.Parent(
                              this::aliasRepository,
                              (javax.inject.Provider) accountServiceProvider, analyticsTrackerProvider, languageRepositoryProvider,
                              customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider,
                              () -> activitySignalRelayProvider.get().getRestartRequests())))))))));
      // The contact item: the logged-in contact screen (network.injection.InjectionComponentImpl:
      // the bank's contacts and their actions for the customer) and the virtual assistant's chat
      // that it opens (app.component.ChatComponentImpl: the conversation kept with the bank).
      network.injection.FirebaseRepository contactModule = new network.injection.FirebaseRepository();
      navigationFeatures.put(network.injection.ComponentFactory.provide(contactModule), (customerModule, navigationReselects) ->
          () -> network.injection.ServiceListFactory.provide(contactModule, app.network.RequestFactory.newInstance(
              new network.injection.InjectionComponentImpl.Builder(new network.injection.InjectionComponentImpl.Parent(
                  viewManagerProvider, applicationProvider, flowExecutionSourceProvider, featureRepositoryProvider,
                  () -> app.di.expenses.PresenterFactory.newInstance(
                      app.factories.transferstore.TransferStoreFactory.newInstance(
                          languageRepositoryProvider.get(), featureRepositoryProvider.get()),
                      languageRepositoryProvider.get()),
                  countryEndpointDelegateProvider, deviceRepositoryProvider,
                  (javax.inject.Provider) loginCredentialsRepositoryProvider, customerModule::selectedCustomer,
                  () -> new app.cards.view.ChatNodeBuilder(new app.component.ChatComponentImpl.Builder(
                      new app.component.ChatComponentImpl.Parent(backendRetrofitProvider,
                          customerProfileRepositoryProvider, flowExecutionSourceProvider, applicationProvider,
                          (javax.inject.Provider) appNavigatorProvider, viewManagerProvider))))))).get());
      // The transfer item: the transfer router and screen (app.payment.wiring.PaymentComponentImpl)
      // for the customer, whose payment form (paymentcomponent) pays from the customer's accounts
      // through the payment execution, and whose transfer search finds recipients at the bank (the
      // remote search plug-in; the contact plug-in resolves a phone number's alias at the bank), and
      // whose payment request (app.feature.api.ApiComponentImpl) shares
      // a request created at the bank; its list plug-ins: the own accounts (a payment between them
      // opens the payment form), the suggested payments (suggested.TransferSuggestedComponentImpl: the
      // bank's suggestions from past payments; one opens the payment form with its payment), the
      // predefined payments (app.component.TransferPredefinedComponentImpl: a template opens the payment form with it) and the transfer actions (transfer.TransferComponentImpl:
      // payments by phone number open the search; the nearby accounts are not in yet); the opening of a payment request's link
      // (openingdi.PaymentRequestOpeningComponentImpl: the request's payment in the payment form).
      // The transfer details (app.modules.TransferDetailedComponentImpl): a card's "see all" lists all its rows.
      navigationFeatures.put(app.transfer2.TransferFeature.INSTANCE, (customerModule, navigationReselects) ->
          new app.transfer2.TransferComponentProvider(new app.payment.wiring.PaymentComponentImpl.Factory(
              new app.payment.wiring.PaymentComponentImpl.Parent(viewManagerProvider, featureRepositoryProvider,
                  (javax.inject.Provider) accountServiceProvider, customerModule::selectedCustomer, () -> navigationReselects,
                  (javax.inject.Provider) featureDiscoveryRelayProvider,
                  () -> java.util.Collections.<Plugin>singleton(pegaPlugin(customerModule)),
                  () -> new java.util.LinkedHashSet<app.listplugin.PluginMetadata>(java.util.Arrays.asList(
                      app.feature.transfer.TransferFeatureFactory.createTransferFeature(
                          new app.di2.TransferOwnAccountsNodeBuilder(new app.feature.transfer.TransferFeatureImpl.Builder(
                              new app.feature.transfer.TransferFeatureImpl.Parent(applicationProvider,
                                  (javax.inject.Provider) accountServiceProvider, (javax.inject.Provider) customerRepositoryProvider,
                                  customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider)))),
                      app.feature.transfer.TransferFeatureFactory.createSuggestedFeature(
                          di.onboarding.OnboardingStateFactory.newInstance(new suggested.TransferSuggestedComponentImpl.Builder(
                              new suggested.TransferSuggestedComponentImpl.Parent(
                                  () -> app.bradazo.SuggestedPaymentFactory.newInstance(backendRetrofitProvider.get()
                                      .create(app.bradazo.SuggestedPaymentsApi.class), cryptoServiceProvider.get()),
                                  customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider)))),
                      app.feature.transfer.TransferFeatureFactory.createPredefinedFeature(
                          app.factory.session.SessionFactory.newInstance(new app.component.TransferPredefinedComponentImpl.Builder(
                              new app.component.TransferPredefinedComponentImpl.Parent(
                                  () -> app.predefined.db.PredefinedPaymentDaoFactory.newInstance(backendRetrofitProvider.get()
                                      .create(app.predefined.db.PredefinedPaymentsService.class)),
                                  customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider)))),
                      transfer.TransferComponentImpl.feature(new transfer.TransferComponentImpl.Parent(viewManagerProvider,
                          featureRepositoryProvider, languageRepositoryProvider, customerModule::selectedCustomer,
                          flowExecutionSourceProvider, () -> zenbenor.NearbyNodeBuilderFactory.newInstance(
                              new component.NearbyAccountsComponentImpl.Builder(new component.NearbyAccountsComponentImpl.Parent(
                                  moshiProvider, applicationProvider, (javax.inject.Provider) appNavigatorProvider,
                                  (javax.inject.Provider) accountServiceProvider, deviceRepositoryProvider, cryptoServiceProvider,
                                  lifecycleSourceProvider, customerModule::selectedCustomer, flowExecutionSourceProvider,
                                  () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))))))),
                  () -> new app.payment.form.PaymentFormNodeBuilder(new paymentcomponent.ComponentImpl.Builder(
                      viewManagerProvider, (javax.inject.Provider) paymentServiceProvider, (javax.inject.Provider) accountServiceProvider,
                      customerModule::selectedCustomer,
                      () -> new prilaren.PluginRegistry(java.util.Collections.<Plugin>emptySet()),
                      (javax.inject.Provider) paymentExecutionBuilderProvider, applicationProvider,
                      () -> activitySignalRelayProvider.get().getRestartRequests())),
                  () -> app.bootstrap.AccountProviderFactory.newInstance(new app.bootstrap.di.TransferSearchComponentImpl.Builder(
                      new app.bootstrap.di.TransferSearchComponentImpl.Parent(applicationProvider,
                          viewManagerProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
                          () -> java.util.Arrays.<transfer.search.KeyedItem>asList(
                              // What is typed read as an amount, an account number's start or a name.
                              new app.transfer.search2.TransferPredictionSearchFeature(viewManagerProvider),
                              // While nothing is typed, the keywords searched most (what was typed
                              // when a result was chosen).
                              new app.transfer.search2.TransferHistorySearchFeature(app.factories.router.RouterFactory
                                  .newInstance(new app.transfer.search2.TransferHistorySearchComponentImpl.Builder(
                                      viewManagerProvider))),
                              new app.transfer.search2.TransferRemoteSearchFeature(app.login.di.SecurityFactory
                                  .newInstance(new app.transfer.search2.TransferSearchComponentImpl.Factory(
                                      new app.transfer.search2.TransferSearchComponentImpl.Parent(viewManagerProvider,
                                          () -> backendRetrofitProvider.get().create(app.transfer.search.TransferSearchService.class),
                                          moshiProvider, customerModule::selectedCustomer)))),
                              // Payments by phone number: the number's alias resolved at the bank.
                              new app.transfer.search2.TransferContactSearchFeature(selnemex.SettingsProviderFactory
                                  .newInstance(new aliasnode.AliasResolvingNodeComponentImpl.Builder(
                                      new aliasnode.AliasResolvingNodeComponentImpl.Parent(viewManagerProvider,
                                          () -> new app.inject.setup.ContactPicker(applicationParam,
                                              externalActivityManagerProvider.get()),
                                          languageRepositoryProvider, customerModule::selectedCustomer,
                                          () -> app.di.network2.RequestInterceptorFactory.newInstance(
                                              new aliasresolving.AliasResolvingComponentImpl.Builder(
                                                  new aliasresolving.AliasResolvingComponentImpl.Parent(viewManagerProvider,
                                                      countryEndpointDelegateProvider,
                                                      () -> backendRetrofitProvider.get().create(
                                                          app.transfer.search.TransferSearchService.class),
                                                      moshiProvider, customerModule::selectedCustomer,
                                                      () -> activitySignalRelayProvider.get().getRestartRequests(),
                                                      applicationProvider, (javax.inject.Provider) appNavigatorProvider))))))))))),
                  // The transfer details ("see all" on a plug-in's card): the plug-in of that
                  // recipient type in its detailed form, every row.
                  () -> new app.factories.runtime.TransferDetailedNodeBuilder(new app.modules.TransferDetailedComponentImpl.Builder(
                      new app.modules.TransferDetailedComponentImpl.Parent(viewManagerProvider, featureRepositoryProvider,
                          () -> activitySignalRelayProvider.get().getRestartRequests(),
                          () -> app.feature.transfer.TransferFeatureFactory.createDetailedPlugins(
                              new app.di2.TransferOwnAccountsNodeBuilder(new app.feature.transfer.TransferFeatureImpl.Builder(
                                  new app.feature.transfer.TransferFeatureImpl.Parent(applicationProvider,
                                      (javax.inject.Provider) accountServiceProvider, (javax.inject.Provider) customerRepositoryProvider,
                                      customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider))),
                              di.onboarding.OnboardingStateFactory.newInstance(new suggested.TransferSuggestedComponentImpl.Builder(
                                  new suggested.TransferSuggestedComponentImpl.Parent(
                                      () -> app.bradazo.SuggestedPaymentFactory.newInstance(backendRetrofitProvider.get()
                                          .create(app.bradazo.SuggestedPaymentsApi.class), cryptoServiceProvider.get()),
                                      customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider))),
                              app.factory.session.SessionFactory.newInstance(new app.component.TransferPredefinedComponentImpl.Builder(
                                  new app.component.TransferPredefinedComponentImpl.Parent(
                                      () -> app.predefined.db.PredefinedPaymentDaoFactory.newInstance(backendRetrofitProvider.get()
                                          .create(app.predefined.db.PredefinedPaymentsService.class)),
                                      customerModule::selectedCustomer, flowExecutionSourceProvider, viewManagerProvider))))))),
                  () -> new app.factories.ui.PaymentRequestNodeBuilder(new app.feature.api.ApiComponentImpl.Builder(
                      new app.feature.api.ApiComponentImpl.Parent(viewManagerProvider, featureRepositoryProvider,
                          (javax.inject.Provider) accountServiceProvider, customerModule::selectedCustomer, applicationProvider,
                          (javax.inject.Provider) appNavigatorProvider, countryEndpointDelegateProvider, backendRetrofitProvider,
                          () -> activitySignalRelayProvider.get().getRestartRequests(),
                          () -> new account.selection.AccountSelectionBuilder(new account.selection.AccountSelectionComponentImpl.Builder(
                              new account.selection.AccountSelectionComponentImpl.Parent((javax.inject.Provider) accountServiceProvider,
                                  customerModule::selectedCustomer, viewManagerProvider))),
                          () -> new qrcode.QrCodeBuilder(new component.ComponentBuilderImpl.Builder(viewManagerProvider,
                              app.di.auth.QrCodeGenerator::new,
                              () -> activitySignalRelayProvider.get().getRestartRequests()))))),
                  () -> new opening.PaymentRequestOpeningNodeBuilder(new openingdi.PaymentRequestOpeningComponentImpl.Builder(
                      viewManagerProvider, () -> app.di.auth.SessionServiceFactory.newInstance(
                          countryEndpointDelegateProvider.get(),
                          app.feature.api.ApiClientFactoryKt.createApiService(backendRetrofitProvider.get())),
                      () -> activitySignalRelayProvider.get().getRestartRequests())))))::getRouter);
      // The payments over the signed-in network (app.payment2.PaymentServiceImpl), the background
      // execution of a stored payment (PaymentExecutor2: its outcome as a system notification when
      // no payment form shows it; the logged-in session's component hands it to the payment
      // worker) and the confirmation and execution of one payment (paymentflow).
      this.paymentServiceProvider = scoped(app.payment2.PaymentServiceFactory.create(
          (javax.inject.Provider) systemPushMessageRepositoryProvider, moshiProvider, moshiProvider,
          unscoped(app.di.bindings2.WorkManagerFactory.create(appProvidersParam)), featureRepositoryProvider,
          () -> backendRetrofitProvider.get().create(app.payment2.PaymentApi.class),
          app.polling.PollData::new));
      this.paymentNotificationProvider = scoped(app.paymentexecution.DataStoreFactory.create(
          applicationProvider, flowExecutionSourceProvider, moshiProvider));
      this.paymentExecutorProvider = unscoped(app.di.payments.PaymentRequestFactory.create(
          routerAttachmentInteractorProvider, (javax.inject.Provider) paymentNotificationProvider,
          (javax.inject.Provider) unscoped(app.device2.AppSessionFactory.create(applicationProvider, deviceRepositoryProvider,
              () -> new app.lockscreen.NotificationChannelConfigurator(applicationParam))),
          lifecycleSourceProvider,
          () -> uuid -> b40.j_2.from(paymentServiceProvider.get().executePayment(uuid))));
      javax.inject.Provider<StreamProvider> mobileAppIdProvider = () -> {
        app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
        return (StreamProvider) app.factories.core3.DataInteractorFactory.newInstance(registration,
            (StreamProvider) app.factories.core3.ProfileInteractorFactory.newInstance(registration,
                pushRepositoryProvider.get(), deviceRepositoryProvider.get()));
      };
      this.paymentExecutionBuilderProvider = () -> new paymentflow.PaymentExecutionComponentImpl.Builder(
          viewManagerProvider, (javax.inject.Provider) paymentServiceProvider, deviceRepositoryProvider,
          (javax.inject.Provider) paymentExecutorProvider,
          // The biometric signing: the prompt's signature finalized at the biometric authentication API.
          (javax.inject.Provider) unscoped(() -> new app.biometrics.signing.FinalizeSigningUseCase(
              biometricAuthenticationProvider.get(), mobileAppIdProvider.get())),
          analyticsTrackerProvider, firebaseAnalyticsTrackerProvider,
          () -> new pinchallengemodule.PinChallengeComponentImpl.Factory(viewManagerProvider),
          biometricPromptBuilderProvider,
          app.polling.PollData::new, app.polling.PollData::new);
      // The selected customer's background plug-ins: the internet bank jump node, whose pages
      // carry the customer and, with the app-to-ibank feature, the session's id token.
      this.backgroundComponentBuilderProvider = () -> new PluginComponentImpl.Builder(
          customerModule -> java.util.Collections.singleton(app.jumpnode.BrowserJumpNodeComponentImpl.plugin(
              () -> new app.jumpnode.BrowserJumpNodeComponentImpl.Builder(applicationProvider, appNavigatorProvider,
                  deviceRepositoryProvider, () -> new app.ibank.jump.IbankJumpUrlProvider(featureRepositoryProvider.get(),
                      app.authentication.ConfigMapperFactory.newInstance(countryEndpointDelegateProvider.get(),
                          languageRepositoryProvider.get()),
                      customerModule.selectedCustomer(), (ResultMapper) refreshSessionProvider.get()),
                  viewManagerProvider))), viewManagerProvider);
      // The wallet payment background (walletbackground.WalletPaymentBackgroundComponentImpl): the
      // wallet's background work, the scoped session's node with the wallet log's sending, and the
      // wallet payment screen (feature.config.ConfigComponentImpl, bound below with the cards).
      javax.inject.Provider<StreamProvider<io.reactivex.Observable<List<app.cards.Card>>>> allCardsProvider = (javax.inject.Provider) allCardsStreamProvider;
      javax.inject.Provider<Retrofit> scopedRetrofitProvider = scoped(network.RetrofitFactory.create(moshiProvider,
          () -> AuthenticatedClientFactory.newInstance(AuthenticatedClientFactory.newInstance(
              okHttpClientProvider.get(), RelayFactory.newInstance(headersInterceptorLogicProvider.get())),
              AuthDataFactory.newInstance(scopedSessionRepositoryProvider.get())),
          countryEndpointDelegateProvider));
      javax.inject.Provider<app.di.services.ServiceComponent> scopedSessionModuleProvider = scoped(() ->
          new app.di.services.ServiceComponent(scopedRetrofitProvider.get(),
              new ScopedSessionProvider(scopedSessionRepositoryProvider.get()),
              (ResultMapper) refreshSessionProvider.get(),
              new StreamProvider<io.reactivex.Single<com.belleto.mobile.business.authentication.login.LoginMethod>>() {
                @Override
                public io.reactivex.Single<com.belleto.mobile.business.authentication.login.LoginMethod> invoke() {
                  return scopedSessionRepositoryProvider.get().observeLoginMethod();
                }
              },
              new StreamProvider<io.reactivex.Observable<functional.util.Optional<String>>>() {
                @Override
                public io.reactivex.Observable<functional.util.Optional<String>> invoke() {
                  return scopedSessionRepositoryProvider.get().observeAccessToken();
                }
              }));
      this.walletPaymentBackgroundBuilderProvider = () -> new walletbackground.WalletPaymentBackgroundComponentImpl.Builder(
          new walletbackground.WalletPaymentBackgroundComponentImpl.Parent(walletRepositoryProvider,
              walletLogRepositoryProvider, cardsRepositoryProvider, deviceRepositoryProvider, lifecycleSourceProvider,
              (javax.inject.Provider) sessionRelayProvider, (javax.inject.Provider) backgroundPaymentEventSourceProvider,
              onboardingRepositoryProvider, allCardsProvider, flowExecutionSourceProvider,
              () -> walletPaymentScreenBuilderProvider.get(),
              (javax.inject.Provider) scopedSessionRepositoryProvider, scopedSessionModuleProvider, analyticsTrackerProvider,
              viewManagerProvider));
      // The customer's cards item (app.network.di.WalletComponentImpl: app.factories.CardsListPresenter
      // over CardsInteractorImpl) and its cards list (app.cards.ui.CardsListComponentImpl): the
      // customer's cards as the bank gives them (app.card2.CardRemoteRepository, stored on the
      // device) with their wallet state, a card's details (app.carddetails.CardDetailsComponentImpl) and,
      // with a card on the phone's wallet, the biometric wallet promotion (bioWalletPromotion()).
      javax.inject.Provider<app.card2.CardRemoteRepository> cardRemoteRepositoryProvider = scoped(() ->
          app.card2.ViewModelFactory.newInstance(backendRetrofitProvider.get().create(app.card2.CardApi.class),
              featureRepositoryProvider.get(), cardsRepositoryProvider.get(),
              app.cards.token.TokenInteractorFactory.newInstance(
                  backendRetrofitProvider.get().create(app.cards.token.DigitizedTokenApi.class),
                  app.cards.token.TokenDataFactory.newToken()),
              languageRepositoryProvider.get()));
      javax.inject.Provider<wallet.preconditions.PreconditionsPresenterBuilder> walletPreconditionsBuilderProvider = () ->
          new wallet.preconditions.PreconditionsPresenterBuilder(walletPreconditionsResolver());
      // The card details' token store.
      javax.inject.Provider<app.cards.token.DigitizedTokenRepository> cardTokensProvider = () ->
          app.cards.token.TokenInteractorFactory.newInstance(
              backendRetrofitProvider.get().create(app.cards.token.DigitizedTokenApi.class),
              app.cards.token.TokenDataFactory.newToken());
      // The wallet onboarding (app.presenters.PresenterComponentImpl over LanvoRixInteractorImpl): its
      // welcome step (presentation2.PresenterComponentImpl), its lock screen step
      // (app.injection.LockScreenBuilderImpl), its biometric step (app.inject.multibind.ScreenPresenterImpl),
      // its contactless step (presentation.PresentationFeatureImpl), its NFC step
      // (app.presenters.screens.ScreenRouterImpl) and its default payment app step
      // (app.inject.lanvorix.WalletOnboardingDefaultPayAppComponentImpl) are bound, and so are its registration step
      // (app.wallet.component.WalletRegistrationComponentImpl), its digitization step
      // (wallet.digitization.WalletDigitizationComponentImpl) and the welcome's Google Pay onboarding
      // (app.feature.menu.MenuComponentImpl).
      this.walletOnboardingBuilderProvider = () ->
          new app.presenters.PresenterComponentImpl.Builder(new app.presenters.PresenterComponentImpl.Parent(
              onboardingRepositoryProvider, deviceRepositoryProvider, walletRepositoryProvider, cardsRepositoryProvider,
              featureRepositoryProvider, (javax.inject.Provider) allCardsProvider,
              () -> new app.lockscreen.DeviceLockScreenChecker(applicationProvider.get(), deviceRepositoryProvider.get(),
                  keyguardManagerProvider.get(), externalActivityManagerProvider.get()),
              () -> new app.feature.menu.MenuComponentImpl.Builder(new app.feature.menu.MenuComponentImpl.Parent(
                  (javax.inject.Provider) allCardsProvider,
                  () -> app.di.transactions.TransactionsInteractorFactory.newInstance(cardRemoteRepositoryProvider.get(),
                      walletRepositoryProvider.get(), googlePayRepositoryProvider.get(), cardTokensProvider.get(),
                      externalActivityManagerProvider.get(), mobileAppIdProvider.get()),
                  () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)),
              biometricRepositoryProvider, this::biometricOnboardingNodeBuilder,
              () -> app.settings2.ParserFactory.newInstance(new app.inject.interceptors.PresenterComponentImpl.Builder(
                  () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)),
              () -> new app.biometric6.BiometricAuthNodeBuilder(biometricPromptBuilderProvider.get()),
              pushRepositoryProvider, languageRepositoryProvider, appNavigatorProvider,
              analyticsTrackerProvider, (javax.inject.Provider) mobileAppIdProvider,
              externalActivityManagerProvider,
              cardRemoteRepositoryProvider,
              () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider));
      javax.inject.Provider<app.wiring.ads.WalletOnboardingBuilder> walletOnboardingNodeBuilderProvider = () -> new app.wiring.ads.WalletOnboardingBuilder(
          walletOnboardingBuilderProvider.get());
      // The wallet payment screen: its tap screen, biometric prompt and result (the card as the cards
      // list observes it).
      feature.config.ConfigComponentImpl.Parent walletPaymentScreen = new feature.config.ConfigComponentImpl.Parent(
          deviceRepositoryProvider, walletRepositoryProvider, walletLogRepositoryProvider, lifecycleSourceProvider,
          biometricRepositoryProvider, appNavigatorProvider, externalActivityManagerProvider,
          () -> (ResultMapper) app.cards.domain.ObserveCardUseCaseFactory.newInstance(cardRemoteRepositoryProvider.get(),
              walletRepositoryProvider.get(), (ResultMapper) app.cards.googlepay.AccountFactory.newInstance(
                  cardRemoteRepositoryProvider.get(), googlePayRepositoryProvider.get(), cardTokensProvider.get())),
          () -> new app.biometric6.BiometricAuthNodeBuilder(biometricPromptBuilderProvider.get()), analyticsTrackerProvider,
          () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider);
      this.walletPaymentScreenBuilderProvider = () -> new feature.config.ConfigComponentImpl.Builder(walletPaymentScreen);
      app.network.di.ServiceHolder cardsModule = new app.network.di.ServiceHolder();
      navigationFeatures.put(app.network.di.ServiceHolderFactory.newInstance(cardsModule), (customerModule, navigationReselects) ->
          app.network.di.ParamProviderFactory.newInstance(cardsModule, new app.factories.WalletComponentProvider(new app.network.di.WalletComponentImpl.Builder(
              new app.network.di.WalletComponentImpl.Parent(onboardingRepositoryProvider, (javax.inject.Provider) allCardsProvider,
                  deviceRepositoryProvider, featureRepositoryProvider, walletRepositoryProvider, cardsRepositoryProvider,
                  () -> new app.cards.ui.CardsListComponentImpl.Builder(new app.cards.ui.CardsListComponentImpl.Parent(
                      customerModule::selectedCustomer, cardRemoteRepositoryProvider, cardsRepositoryProvider,
                      (javax.inject.Provider) allCardsProvider, walletRepositoryProvider, deviceRepositoryProvider,
                      onboardingRepositoryProvider, featureRepositoryProvider, analyticsTrackerProvider,
                      flowExecutionSourceProvider,
                      () -> app.card.ResultProviderFactory.newInstance(new app.carddetails.CardDetailsComponentImpl.Builder(
                          new app.carddetails.CardDetailsComponentImpl.Parent(applicationProvider,
                              customerModule::selectedCustomer, cardRemoteRepositoryProvider, walletRepositoryProvider,
                              deviceRepositoryProvider, featureRepositoryProvider, googlePayRepositoryProvider,
                              cardTokensProvider, externalActivityManagerProvider, (javax.inject.Provider) mobileAppIdProvider,
                              flowExecutionSourceProvider, walletOnboardingNodeBuilderProvider,
                              () -> orderCardBuilder(customerModule::selectedCustomer, cardRemoteRepositoryProvider),
                              () -> new app.factories.feature.TokenControlNodeBuilder(
                                  new app.network.wiring.ServiceComponentImpl.Builder(
                                      new app.network.wiring.ServiceComponentImpl.Parent(backendRetrofitProvider,
                                          () -> activitySignalRelayProvider.get().getRestartRequests(),
                                          viewManagerProvider))),
                              () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
                      walletOnboardingNodeBuilderProvider, walletPreconditionsBuilderProvider,
                      () -> telroNia.ReaderFactory.newInstance(bioWalletPromotion()),
                      () -> orderCardBuilder(customerModule::selectedCustomer, cardRemoteRepositoryProvider),
                      viewManagerProvider)),
                  walletOnboardingNodeBuilderProvider, walletPreconditionsBuilderProvider, viewManagerProvider)))));
      // The home-screen widget's root (widgetcomponent.WidgetRootComponentImpl): a balance toggle
      // attaches the scoped session's node, and once that session is established, the widget update.
      this.widgetRootBuilderProvider = () -> new widgetcomponent.WidgetRootComponentImpl.Builder(
          new widgetcomponent.WidgetRootComponentImpl.Parent(languageRepositoryProvider, widgetRepositoryProvider,
              (javax.inject.Provider) sessionRelayProvider, (javax.inject.Provider) widgetStateStreamProvider, widgetUpdaterProvider,
              (javax.inject.Provider) scopedSessionRepositoryProvider, scopedSessionModuleProvider,
              (javax.inject.Provider) accountServiceProvider, viewManagerProvider));
    }

    /**
     * The card ordering (cards.order.di.RouterComponentImpl) for the selected customer, from the cards
     * list and a card's details.
     */
    private cards.order.OrderCardRouterBuilder orderCardBuilder(javax.inject.Provider<app.factories.core3.SelectedCustomer> customer,
        javax.inject.Provider<? extends app.cards.CardsRepository2> cards) {
      return new cards.order.OrderCardRouterBuilder(new cards.order.di.RouterComponentImpl.Builder(
          new cards.order.di.RouterComponentImpl.Parent(customer, cards, flowExecutionSourceProvider, viewManagerProvider)));
    }

    /**
     * The preference items of the features that are in: the user data saving, and the bleeding
     * edge user's properties (shown once the user is a bleeding edge user: the user properties
     * screen over the properties that Firebase keeps).
     */
    java.util.Set<preferences.PreferenceItemBase> preferenceItems() {
      java.util.Set<preferences.PreferenceItemBase> items = new java.util.LinkedHashSet<>();
      items.add(new userdata.UserDataPlugin(new app.cleardata.PrivacyPreferenceBuilder(
          new userdata.UserDataComponentImpl.Builder(new userdata.UserDataComponentImpl.Parent(
              userPrivacyRepositoryProvider, (javax.inject.Provider) appDataClearerProvider, viewManagerProvider))),
          new app.privacy2.UserDataSavingAccepted(userPrivacyRepositoryProvider.get())));
      javax.inject.Provider<app.storage.di.BleedingEdgePreferenceStore> bleedingEdgeStore =
          () -> new app.storage.di.BleedingEdgePreferenceStore(appPreferencesProvider.get());
      items.add(app.di.checks.CheckWithToggleFactory.of(app.di.checks.BleedingEdgeComponentFactory.of(
          new app.dispatch.factory.PreferenceComponentImpl.Builder(new app.dispatch.factory.PreferenceComponentImpl.Parent(
              bleedingEdgeStore, firebaseAnalyticsTrackerProvider, pushRemoteConfigRefresherProvider,
              () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
          new StreamProvider<io.reactivex.Observable<Boolean>>() {
            @Override
            public io.reactivex.Observable<Boolean> invoke() {
              return bleedingEdgeStore.get().observeFeatureEnabled();
            }
          }));
      // The wallet's preferences (app.cards4.CardsPlugin: the phone's default payment app among the
      // wallets), listed once the device is eligible for the wallet.
      items.addAll(app.cards4.CardsPluginModule.providePlugins(new app.cards4.CardsPlugin(
          app.di.modules.AdapterFactory.newInstance(new app.cards4.CardsComponentImpl.Builder(
              new app.cards4.CardsComponentImpl.Parent(applicationProvider, deviceRepositoryProvider,
                  walletRepositoryProvider, googlePayRepositoryProvider, featureRepositoryProvider,
                  () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider))),
          app.wallet4.AuthenticatedSessionFactory.newInstance(deviceRepositoryProvider.get(),
              featureRepositoryProvider.get(), app.wallet4.TransactionsFactory.newInstance(walletRepositoryProvider.get(),
                  cardsRepositoryProvider.get(), onboardingRepositoryProvider.get())))));
      items.addAll(pin.PinPluginProvider.INSTANCE.providePlugins(pinPlugin()));
      items.addAll(app.factory.plugins.PluginSetSourceFactory.newInstance(biometricsPlugin()));
      items.add(pushPreferencesPlugin());
      return items;
    }

    /** The device's registration at the bank (push ordering, its mobile app id) over the signed-in network. */
    private app.di.providers3.ServiceOrderingRepository serviceOrderingRepository() {
      return app.di.providers3.ComposedModuleFactory.newInstance(
          backendRetrofitProvider.get().create(app.di.providers3.ServiceOrderingApi.class),
          systemPushMessageRepositoryProvider.get(), cryptoServiceProvider.get(), deviceRepositoryProvider.get(),
          moshiProvider.get(), PageCacheFactory.newInstance(appPreferencesProvider.get()));
    }

    /**
     * The wallet preconditions' resolver (wallet.preconditions.PreconditionsComponentImpl): deleting the
     * wallet's cards is DeleteWalletAction, as in the wallet onboarding; its confirm opens the onboarding.
     */
    private preconditions.PreconditionsComponent.PreconditionsComponentBuilder walletPreconditionsResolver() {
      return new wallet.preconditions.PreconditionsComponentImpl.Builder(
          new wallet.preconditions.PreconditionsComponentImpl.Parent(featureRepositoryProvider,
              () -> new app.wallet4.DeleteWalletAction(walletRepositoryProvider.get(), cardsRepositoryProvider.get(),
                  onboardingRepositoryProvider.get()),
              walletOnboardingBuilderProvider, viewManagerProvider));
    }

    /**
     * The cards lists' biometric wallet update promotion (app.feature.presenters.FeaturePresentersComponentImpl):
     * its action starts the biometric status toggle through the root's flows.
     */
    private app.feature.presenters.FeaturePresentersComponent.FeaturePresentersComponentBuilder bioWalletPromotion() {
      return new app.feature.presenters.FeaturePresentersComponentImpl.Builder(
          new app.feature.presenters.FeaturePresentersComponentImpl.Parent(featureRepositoryProvider,
              () -> biometricRepositoryProvider.get(), flowExecutionSourceProvider,
              () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider));
    }

    /**
     * The device's mobile app id at the bank, as the push ordering's use cases ask for it: the stored
     * id, else the device registered at the bank first (app.factories.core3.MobileAppIdProvider).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private StreamProvider<io.reactivex.Single<String>> mobileAppId(app.di.providers3.ServiceOrderingRepository registration) {
      return (StreamProvider) app.factories.core3.DataInteractorFactory.newInstance(registration,
          (StreamProvider) app.factories.core3.ProfileInteractorFactory.newInstance(registration,
              pushRepositoryProvider.get(), deviceRepositoryProvider.get()));
    }

    /**
     * The preferences' push notifications item (meldalio.PushPreferencesPlugin): its node
     * (reporting.ReporterComponentImpl) turns push on (app.factories.search.EnablePushUseCase: a new
     * push key) or off (DisablePushUseCase) at the bank, through the device's registration, and
     * shows and changes each customer's notification settings there (app.json.factory.PushPreferencesRepository).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private meldalio.PushPreferencesPlugin pushPreferencesPlugin() {
      return new meldalio.PushPreferencesPlugin(meldalio.ReporterFactory.newInstance(new reporting.ReporterComponentImpl.Builder(
          new reporting.ReporterComponentImpl.Parent(pushRepositoryProvider,
              () -> app.json.factory.JsonAdapterFactory.newInstance(
                  backendRetrofitProvider.get().create(app.json.factory.PushPreferencesService.class), moshiProvider.get()),
              () -> {
                app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
                return (StreamProvider) app.factories.search.SearchInteractorFactory.newInstance(pushRepositoryProvider.get(),
                    cryptoServiceProvider.get(), registration, mobileAppId(registration));
              },
              () -> {
                app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
                return (StreamProvider) app.factories.search.SearchStateFactory.newInstance(pushRepositoryProvider.get(),
                    registration, mobileAppId(registration));
              },
              analyticsTrackerProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
              viewManagerProvider))),
          new StreamProvider<io.reactivex.Observable<Boolean>>() {
            @Override
            public io.reactivex.Observable<Boolean> invoke() {
              return pushRepositoryProvider.get().observePushServiceState()
                  .map(state -> state == com.belleto.mobile.business.push.PushNotificationStatus.ENABLED);
            }
          });
    }

    /**
     * The preference items with the customer's PFM item (app.preferences.PfmPreferencesPlugin,
     * listed while the selected customer may take the PFM onboarding and feature_pfm_preferences is
     * on): its node (pfm.PreferencesComponentImpl) onboards the customer at the bank, or offboards
     * an onboarded one.
     */
    java.util.Set<preferences.PreferenceItemBase> preferenceItems(app.di.api.CustomerModule customerModule) {
      java.util.Set<preferences.PreferenceItemBase> items = preferenceItems();
      items.add(new app.preferences.PfmPreferencesPlugin(new app.preferences.PreferencesNodeFactory(
          new pfm.PreferencesComponentImpl.Builder(customerRepositoryProvider,
              this::pfmOnboardingRepository,
              customerModule::selectedCustomer, viewManagerProvider)),
          app.factories.pfm.PfmInteractorFactory.newInstance(customerRepositoryProvider.get(),
              customerModule.selectedCustomer()),
          app.factories.pfm.PfmCategoryFactory.newInstance(customerRepositoryProvider.get(),
              featureRepositoryProvider.get(), customerModule.selectedCustomer())));
      return items;
    }

    /**
     * The preferences' biometrics item (app.factory.plugins.BiometricsPlugin, shown while
     * feature_biometrics is on and the device can authenticate with biometrics): the biometric
     * settings (PluginComponentImpl), whose biometric login item turns biometric login off, or on
     * through the biometric onboarding.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private app.factory.plugins.BiometricsPlugin biometricsPlugin() {
      javax.inject.Provider<io.reactivex.Observable<kotlin.Unit>> backClicks =
          () -> activitySignalRelayProvider.get().getRestartRequests();
      javax.inject.Provider<app.factory.item.ItemComponent.Builder> itemBuilder = () -> new app.factory.item.ItemComponentImpl.Builder(
          biometricRepositoryProvider,
          () -> new BiometricDisableUseCase(biometricRepositoryProvider.get(), cryptoServiceProvider.get()),
          sessionRepositoryProvider,
          (javax.inject.Provider) (javax.inject.Provider<LogOutUseCase>) () -> new LogOutUseCase(sessionRepositoryProvider.get(),
              authenticationRepositoryProvider.get(), invalidateSessionProvider.get()),
          this::biometricOnboardingNodeBuilder,
          () -> app.settings2.ParserFactory.newInstance(
              new app.inject.interceptors.PresenterComponentImpl.Builder(backClicks, viewManagerProvider)),
          viewManagerProvider);
      // The settings' items: biometric login; the fingerprint reader forced for it (shown where
      // the device has more than one kind of biometrics, or doubtful ones, while biometric login
      // is on); its automatic prompt (shown while biometric login is on).
      javax.inject.Provider<Set<preferences.PreferenceItemBase>> items = () -> {
        Set<preferences.PreferenceItemBase> all = new java.util.LinkedHashSet<>(app.factory.item.ItemSetFactory.newInstance(
            app.factory.item.BooleanStreamFactory.newInstance(biometric.flow.OrderFactory.newInstance(itemBuilder.get()),
                app.biometric4.GatewayServiceFactory.newInstance(biometricRepositoryProvider.get()))));
        all.addAll(app.biometric8.PluginSetFactory.newInstance(app.biometric8.FeatureFlagsFactory.newInstance(
            app.biometric11.SessionStateFactory.newInstance(
                new app.biometric8.FingerprintComponentImpl.Builder(biometricRepositoryProvider, viewManagerProvider)),
            (StreamProvider) app.di.preferences.PreferenceManagerFactory.newInstance(biometricRepositoryProvider.get()),
            (StreamProvider) app.di.preferences.PreferenceStateFactory.newInstance(biometricRepositoryProvider.get(),
                (StreamProvider) app.biometric4.GatewayServiceFactory.newInstance(biometricRepositoryProvider.get())))));
        all.addAll(feature.biometric.BiometricPromptingProviders.providePlugins(new feature.biometric.BiometricPromptingPlugin(
            new app.biometric14.BiometricPromptPreferenceBuilder(
                new feature.biometric.BiometricPromptingComponentImpl.Builder(biometricRepositoryProvider, viewManagerProvider)),
            app.biometric12.BiometricPromptingPreferenceFactory.newInstance(biometricRepositoryProvider.get()),
            app.biometric4.GatewayServiceFactory.newInstance(biometricRepositoryProvider.get()))));
        return all;
      };
      return app.factory.plugins.StateFactory.newInstance(new app.brisatec.BiometricPreferencesNode(
          new app.factory.plugins.PluginComponentImpl.Builder(items, backClicks, viewManagerProvider)),
          new StreamProvider<b40.w_2<Boolean>>() {
            @Override
            public b40.w_2<Boolean> invoke() {
              return b40.w_2.fromCallable(() -> biometricRepositoryProvider.get().getAvailability()
                  == app.biometric4.BiometricAuthAvailability.CAN_AUTHENTICATE);
            }
          });
    }

    /**
     * The PIN login preference (pin.PinFeaturePlugin, shown while feature_pin is on): on, it turns
     * PIN login off (logging out when the session was opened with the PIN); off, it starts the PIN
     * onboarding (its intro, then the PIN typed twice), which turns PIN login on at the bank
     * (di.wallet.PinOnboardingUseCase over the registration service of the signed-in network).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private pin.PinFeaturePlugin pinPlugin() {
      javax.inject.Provider<io.reactivex.Observable<kotlin.Unit>> backClicks =
          () -> activitySignalRelayProvider.get().getRestartRequests();
      javax.inject.Provider<di.wallet.PinOnboardingUseCase> setUpPin = () -> {
        app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
        return di.wallet.WalletPresenterFactory.newInstance(pinRepositoryProvider.get(), cryptoServiceProvider.get(),
            registration, (StreamProvider) app.factories.core3.DataInteractorFactory.newInstance(registration,
                (StreamProvider) app.factories.core3.ProfileInteractorFactory.newInstance(registration,
                    pushRepositoryProvider.get(), deviceRepositoryProvider.get())));
      };
      return new pin.PinFeaturePlugin(new app.pinstatus.PinStatusNodeFactory(new pin.PinComponentImpl.Builder(
          pinRepositoryProvider, sessionRepositoryProvider,
          () -> new LogOutUseCase(sessionRepositoryProvider.get(), authenticationRepositoryProvider.get(),
              invalidateSessionProvider.get()),
          () -> new app.mea.cards.CardComponentImpl.Builder(
              () -> new app.presenters.forms.FormComponentImpl.Builder(backClicks, viewManagerProvider),
              () -> new app.injection.PinEntryComponentImpl.Builder(setUpPin, backClicks, viewManagerProvider),
              viewManagerProvider),
          viewManagerProvider)),
          pinRepositoryProvider.get(),
          new StreamProvider<b40.o_2<Boolean>>() {
            @Override
            public b40.o_2<Boolean> invoke() {
              return b40.o_2.from(pinRepositoryProvider.get().isPinAuthEnabled());
            }
          });
    }

    /**
     * The customer's profile (the overview's menu item with the customer's initials), whose click
     * opens the customer selection screen: the customers that the user acts for, a click selects
     * one, its preferences and its privacy settings (the analytics toggle).
     */
    /**
     * The combined overview's general plug-ins: the message center's access (its toolbar action with
     * the unread count, app.factory.processor.ProcessorComponentImpl) while its feature is on, and
     * the customer's profile.
     */
    private java.util.Set<Plugin> messageCenterAndProfile(app.di.api.CustomerModule customerModule) {
      java.util.Set<Plugin> plugins = new java.util.LinkedHashSet<>(app.factory.processor.ObserverSetFactory.newInstance(
          featureRepositoryProvider.get(), app.factory.processor.HandlerFactory.newInstance(
              new messagecenter.MessageCenterAccessComponent(new app.factory.processor.ProcessorComponentImpl.Builder(
                  backendRetrofitProvider, customerModule::selectedCustomer, flowExecutionSourceProvider,
                  viewManagerProvider)))));
      plugins.add(profilePlugin(customerModule));
      plugins.add(pegaPlugin(customerModule));
      return plugins;
    }

    /**
     * The customer's general plug-ins with the PFM categories' node (categories.CategoriesNodeComponentImpl,
     * no view of its own), which keeps the PFM categories of the app's language stored for the
     * overview's expenses.
     */
    private java.util.Set<Plugin> withPfmCategories(java.util.Set<Plugin> plugins,
        javax.inject.Provider<? extends app.zenrivia.SplitCategoriesSource> categories) {
      plugins.add(new Plugin() {
        @Override
        public KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.zenrivia.SplitCategoriesScreen.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          return host -> new categories.CategoriesNodeBuilder(new categories.CategoriesNodeComponentImpl.Builder(
              languageRepositoryProvider, categories::get, viewManagerProvider)).setListener(host).getRouter();
        }
      });
      return plugins;
    }

    /**
     * The customer's navigation repository (its selected item), one for each customer's navigation:
     * the navigation (SettingsComponentImpl) and the customer's Pega nodes share it.
     */
    private final java.util.Map<app.di.api.CustomerModule, app.di.misc.NavigationRepository> navigationRepositories =
        java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    app.di.misc.NavigationRepository navigationRepositoryOf(app.di.api.CustomerModule customerModule) {
      return navigationRepositories.computeIfAbsent(customerModule, module -> new app.di.misc.NavigationRepository());
    }

    /**
     * The Pega node (feature.pega.PegaFeature over PegaComponentImpl), a general plug-in of the
     * customer's overview and transfer screens: while the logged-in customer is the selected one, a
     * session's query stores the bank's offers for the selected navigation item's touchpoint.
     */
    private Plugin pegaPlugin(app.di.api.CustomerModule customerModule) {
      StreamProvider<b40.o_2<functional.util.Optional<String>>> activeSessionId =
          new StreamProvider<b40.o_2<functional.util.Optional<String>>>() {
            @Override
            public b40.o_2<functional.util.Optional<String>> invoke() {
              return activeSessionRepositoryProvider.get().observeAccessToken();
            }
          };
      return new feature.pega.PegaFeature(new app.pega.PegaNodeBuilder(new feature.pega.PegaComponentImpl.Factory(
          pegaRepositoryProvider, () -> navigationRepositoryOf(customerModule), languageRepositoryProvider,
          customerProfileRepositoryProvider, featureRepositoryProvider, () -> activeSessionId,
          customerModule::selectedCustomer, viewManagerProvider)));
    }

    private Plugin profilePlugin(app.di.api.CustomerModule customerModule) {
      return app.inject.module.HandlerFactory.provideInstance(app.providers.session.SessionFactory.create(
          new app.inject.module.ProfileComponentImpl.Builder(featureDiscoveryRelayProvider,
              () -> new app.customer.selection.CustomerSelectionScreenBuilder(
                  new customerselection.CustomerSelectionFeatureImpl.Builder(deviceRepositoryProvider,
                      (javax.inject.Provider) customerRepositoryProvider,
                      () -> app.factories.transferstore.TransferStoreFactory.newInstance(
                          languageRepositoryProvider.get(), featureRepositoryProvider.get()),
                      firebaseAnalyticsTrackerProvider, (javax.inject.Provider) loginCredentialsRepositoryProvider,
                      () -> new LogOutUseCase(sessionRepositoryProvider.get(),
                          authenticationRepositoryProvider.get(), invalidateSessionProvider.get()),
                      flowExecutionSourceProvider,
                      () -> new preferences.PreferenceNodeBuilder(new preferences.PreferencesFeatureImpl.Builder(
                          () -> new app.storage.di.BleedingEdgePreferenceStore(appPreferencesProvider.get()),
                          () -> new StreamProvider<io.reactivex.Observable<Boolean>>() {
                            @Override
                            public io.reactivex.Observable<Boolean> invoke() {
                              return pushRepositoryProvider.get().observeAppServicesEnabled();
                            }
                          },
                          () -> preferenceItems(customerModule),
                          () -> new app.language.LanguageComponentImpl.Factory(languageRepositoryProvider,
                              viewManagerProvider),
                          () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)),
                      () -> new app.providers.sixth.PrivacySettingsNodeBuilder(
                          new privacy.PrivacySettingsComponentImpl.Builder(
                              () -> app.factories.transferstore.TransferStoreFactory.newInstance(
                                  languageRepositoryProvider.get(), featureRepositoryProvider.get()),
                              userPrivacyRepositoryProvider, flowExecutionSourceProvider,
                              () -> activitySignalRelayProvider.get().getRestartRequests(),
                              viewManagerProvider)),
                      featureRepositoryProvider,
                      () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)),
              customerModule::selectedCustomer, viewManagerProvider)));
    }

    /**
     * The onboarding of the logged-in session (onboarding.plugins.OnboardingPluginProvider over the
     * watcher's component, app.onboarding.OnboardingComponentImpl): the onboarding plug-ins that the
     * features allow and that say they are needed get the intro, its tour and the onboarding screen.
     * The plug-ins: the user privacy step (app.feature.onboarding's createOnboardingFeature), needed
     * while the data saving choice is unknown, so it shows after a login until the choice is stored.
     * The push step (pushOnboardingPlugin). The biometric step (app.biometrics.BiometricsFeatureProvider over BiometricsFeatureImpl), needed
     * while the customer has made no biometric choice on a device that can authenticate with
     * biometrics and has app services on. The PFM initial onboarding step (app.onboarding6's
     * PfmOnboardingFeature over OnboardingScreenImpl), needed while the logged-in customer may take the
     * PFM onboarding and has not taken the initial one (app.di.overview.PfmEligibilityUseCase).
     */
    private Plugin onboardingPlugin() {
      javax.inject.Provider<app.onboarding3.PaymentSetupView> onboardingStream = scoped(onboarding2.OnboardingInteractor::new);
      javax.inject.Provider<java.util.List<onboarding.plugins.OnboardingPlugin>> onboardingPlugins = () ->
          onboarding.plugins.PluginFilter.filterByFeatureAccess(featureRepositoryProvider.get(),
              new java.util.LinkedHashSet<>(java.util.Arrays.asList(app.feature.onboarding.OnboardingFeatureFactoryKt.createOnboardingFeature(
                  new userprivacy.UserPrivacyBuilder(new app.feature.onboarding.OnboardingComponentImpl.Builder(
                      new app.feature.onboarding.OnboardingComponentImpl.Parent(viewManagerProvider::get,
                          onboardingStream::get, userPrivacyRepositoryProvider::get))),
                  app.privacy.PrivacyPolicyFactory.newInstance(userPrivacyRepositoryProvider.get())),
                  pushOnboardingPlugin(onboardingStream.get()), biometricsOnboardingPlugin(onboardingStream.get()),
                  pfmInitialOnboardingPlugin(onboardingStream))));
      return new onboarding.plugins.OnboardingPluginProvider(app.onboarding4.ReaderFactory.newInstance(
          new app.onboarding.OnboardingComponentImpl.Builder(new app.onboarding.OnboardingComponentImpl.Parent(
              viewManagerProvider, onboardingPlugins,
              () -> new app.config.OnboardingIntroComponentImpl.Builder(new app.config.OnboardingIntroComponentImpl.Parent(
                  viewManagerProvider, () -> activitySignalRelayProvider.get().getRestartRequests(),
                  featureRepositoryProvider, onboardingPlugins,
                  () -> new app.di.handlers.OnboardingTourComponentImpl.Builder(viewManagerProvider,
                      () -> activitySignalRelayProvider.get().getRestartRequests()))),
              () -> new onboarding.plugins.OnboardingComponentImpl.Builder(new onboarding.plugins.OnboardingComponentImpl.Parent(
                  viewManagerProvider, onboardingStream, onboardingPlugins))))));
    }

    /** The PFM initial onboarding step: the customer's PFM onboarding at the bank, or the step skipped by its switch. */
    private onboarding.plugins.OnboardingPlugin pfmInitialOnboardingPlugin(
        javax.inject.Provider<app.onboarding3.PaymentSetupView> onboardingStream) {
      return app.onboarding6.PfmOnboardingFeature.create(new pfm.onboarding.PfmComponentProvider(
          new app.onboarding6.OnboardingScreenImpl.Builder(new app.onboarding6.OnboardingScreenImpl.Parent(
              viewManagerProvider, onboardingStream, customerProfileRepositoryProvider, this::pfmOnboardingRepository,
              () -> activitySignalRelayProvider.get().getRestartRequests()))),
          app.di.overview.OverviewPresenterFactory.newInstance(customerProfileRepositoryProvider.get(),
              pfmOnboardingRepository()));
    }

    /** The biometric login's promotion on the feature promotion card. */
    private app.biometric.BiometricPromotionPlugin biometricPromotionPlugin() {
      return new app.biometric.BiometricPromotionPlugin(new app.biometric.BiometricPromotionBuilder(
          new biometricpromotion.BiometricPromotionComponentImpl.Builder(
              new biometricpromotion.BiometricPromotionComponentImpl.Parent(featurePromotionStreamProvider,
                  () -> app.biometric4.GatewayServiceFactory.newInstance(biometricRepositoryProvider.get()),
                  () -> new StreamProvider<io.reactivex.Single<Boolean>>() {
                    @Override
                    public io.reactivex.Single<Boolean> invoke() {
                      return io.reactivex.Single.fromCallable(() -> biometricRepositoryProvider.get().getAvailability()
                          == app.biometric4.BiometricAuthAvailability.CAN_AUTHENTICATE);
                    }
                  },
                  () -> new StreamProvider<io.reactivex.Observable<Boolean>>() {
                    @Override
                    public io.reactivex.Observable<Boolean> invoke() {
                      return pushRepositoryProvider.get().observeAppServicesEnabled();
                    }
                  },
                  flowExecutionSourceProvider, viewManagerProvider))));
    }

    /** The customer's phone-number alias at the bank (its status, linking and unlinking). */
    private app.alias3.AliasRepository aliasRepository() {
      return app.alias3.AliasStatusDataFactory.newInstance(backendRetrofitProvider.get().create(app.alias3.AliasApi.class));
    }

    /** The customer's PFM onboarding at the bank (app.predefined.wiring.PfmOnboardingRepository). */
    private app.overview.pfm.AccountsSource pfmOnboardingRepository() {
      return app.predefined.wiring.PredefinedPaymentRepositoryFactory.newInstance(
          app.api.di.ApiServiceFactory.newInstance(backendRetrofitProvider.get()), customerProfileRepositoryProvider.get(),
          appPreferencesProvider.get());
    }

    /**
     * The push-service restore (app.di.storage.RestorePushServiceFeature over
     * r10.RestorePushServiceComponentImpl), as the logged-in session's plugin, built on demand by
     * the restore's flow: push ordered again at the bank with a new push key
     * (app.factories.search.EnablePushUseCase over the device's registration at the bank).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Plugin restorePushServicePlugin() {
      return app.di.storage.CacheStoreFactory.newInstance(app.di.storage.TokenStoreFactory.newInstance(
          new r10.RestorePushServiceComponentImpl.Builder(pushRepositoryProvider,
              (javax.inject.Provider) app.device2.AppSessionFactory.create(applicationProvider, deviceRepositoryProvider,
                  () -> new app.lockscreen.NotificationChannelConfigurator(applicationProvider.get())),
              (javax.inject.Provider) restorePushServiceNotifierProvider,
              () -> {
                app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
                return (StreamProvider) app.factories.search.SearchInteractorFactory.newInstance(
                    pushRepositoryProvider.get(), cryptoServiceProvider.get(), registration, mobileAppId(registration));
              },
              analyticsTrackerProvider, viewManagerProvider)));
    }

    /**
     * The session's remote sync (remote.sync.RemoteSyncBuilder over remotesync.RemoteSyncComponentImpl):
     * at the session's start, and again with each new push token, the device is activated at the bank
     * with its push token (app.factories.core3.MobileAppActivator); a success clears the pending token.
     */
    private Plugin remoteSyncPlugin() {
      return new Plugin() {
        @Override
        public KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(remote.sync.RemoteSyncNode.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          return host -> remote.sync.SessionFactory.newInstance(new remotesync.RemoteSyncComponentImpl.Builder(
              pushRepositoryProvider, () -> app.factories.core3.ProfileInteractorFactory.newInstance(
                  serviceOrderingRepository(), pushRepositoryProvider.get(), deviceRepositoryProvider.get()),
              viewManagerProvider)).withListener(host).getRouter();
        }
      };
    }

    /**
     * The push step (app.wiring.account.PushOnboardingBuilder over pushonboarding.PushOnboardingComponentImpl),
     * needed while app services are on and push is neither on nor off (app.factories.search.IsPushUnknownUseCase):
     * done with its switch on orders push at the bank (app.factories.search.EnablePushUseCase, a new push
     * key), with it off stores push as off.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private onboarding.plugins.OnboardingPlugin pushOnboardingPlugin(app.onboarding3.PaymentSetupView onboardingStream) {
      app.wiring.account.PushOnboardingBuilder builder = app.wiring.account.AccountStateFactory.newInstance(
          new pushonboarding.PushOnboardingComponentImpl.Builder(pushRepositoryProvider,
              () -> {
                app.di.providers3.ServiceOrderingRepository registration = serviceOrderingRepository();
                return (StreamProvider) app.factories.search.SearchInteractorFactory.newInstance(pushRepositoryProvider.get(),
                    cryptoServiceProvider.get(), registration, mobileAppId(registration));
              },
              analyticsTrackerProvider,
              () -> app.wiring.cache.StoreFactory.newInstance(new app.inject.onboarding.StoreComponentImpl.Builder(
                  viewManagerProvider, () -> activitySignalRelayProvider.get().getRestartRequests())),
              viewManagerProvider));
      StreamProvider<io.reactivex.Single<Boolean>> isPushUnknown = (StreamProvider) app.factories.search.BooleanStateFactory
          .newInstance(pushRepositoryProvider.get(), new StreamProvider<io.reactivex.Single<Boolean>>() {
            @Override
            public io.reactivex.Single<Boolean> invoke() {
              return pushRepositoryProvider.get().observeAppServicesEnabled().first(false);
            }
          });
      return new onboarding.plugins.OnboardingPlugin() {
        @Override
        public KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.di.push.ErrorHandlingView.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          return host -> builder.withOnboardingStream(onboardingStream).getRouter();
        }

        @Override
        public StreamProvider<io.reactivex.Single<Boolean>> getEnabledFlow() {
          return isPushUnknown;
        }

        @Override
        public int getLayoutResId() {
          return 10;
        }

        @Override
        public String getKey() {
          return "feature_push";
        }
      };
    }

    /**
     * The biometric onboarding's node builder: the biometric key that the prompt unlocks is trusted
     * by the bank through the registration service over the signed-in network (its
     * TRUSTING_CERTIFICATE_REQUEST push carries the challenge); its error screen is
     * app.auth.AuthenticationComponentImpl.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private app.biometric.onboarding.BiometricOnboardingNodeBuilder biometricOnboardingNodeBuilder() {
      javax.inject.Provider<app.di.providers3.ServiceOrderingRepository> registration = this::serviceOrderingRepository;
      return app.biometric.onboarding.ContextFactory.create(new app.biometrics.BiometricsFeatureImpl.Builder(
              new app.biometrics.BiometricsFeatureImpl.Parent(biometricRepositoryProvider, cryptoServiceProvider,
                  registration,
                  () -> new BiometricDisableUseCase(biometricRepositoryProvider.get(), cryptoServiceProvider.get()),
                  () -> app.factories.core3.DataInteractorFactory.newInstance(registration.get(),
                      (StreamProvider) app.factories.core3.ProfileInteractorFactory.newInstance(registration.get(),
                          pushRepositoryProvider.get(), deviceRepositoryProvider.get())),
                  analyticsTrackerProvider, firebaseAnalyticsTrackerProvider,
                  () -> new app.biometric6.BiometricAuthNodeBuilder(biometricPromptBuilderProvider.get()),
                  () -> new app.auth.AuthenticationComponentImpl.Builder(new app.auth.AuthenticationComponentImpl.Parent(
                      biometricRepositoryProvider, externalActivityManagerProvider,
                      () -> activitySignalRelayProvider.get().getRestartRequests(), viewManagerProvider)),
                  viewManagerProvider)));
    }

    /**
     * The biometric onboarding step: the biometric key that the prompt unlocks is trusted by the bank
     * through the registration service over the signed-in network (its TRUSTING_CERTIFICATE_REQUEST
     * push carries the challenge); its error screen is app.auth.AuthenticationComponentImpl.
     */
    private onboarding.plugins.OnboardingPlugin biometricsOnboardingPlugin(app.onboarding3.PaymentSetupView onboardingStream) {
      return app.biometrics.BiometricsFeatureProvider.createBiometricsFeature(biometricOnboardingNodeBuilder(),
          onboardingStream,
          new app.biometric9.BiometricUnknownStateEligibility(biometricRepositoryProvider.get(),
              new StreamProvider<io.reactivex.Single<Boolean>>() {
                @Override
                public io.reactivex.Single<Boolean> invoke() {
                  return pushRepositoryProvider.get().observeAppServicesEnabled().first(false);
                }
              },
              new StreamProvider<io.reactivex.Single<Boolean>>() {
                @Override
                public io.reactivex.Single<Boolean> invoke() {
                  return io.reactivex.Single.fromCallable(() -> biometricRepositoryProvider.get().getAvailability()
                      == app.biometric4.BiometricAuthAvailability.CAN_AUTHENTICATE);
                }
              }));
    }

    /**
     * The push-service restore while no one is logged in (notauth.restorepush's plug-in over
     * NotAuthRestorePushServiceComponentImpl), built on demand by the restore's flow.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Plugin notAuthRestorePushServicePlugin() {
      return new notauth.restorepush.NotAuthRestorePushServiceNodeFactory(
          notauth.restorepush.UserFactory.newInstance(new notauth.restorepush.NotAuthRestorePushServiceComponentImpl.Builder(
              pushRepositoryProvider,
              (javax.inject.Provider) app.device2.AppSessionFactory.create(applicationProvider, deviceRepositoryProvider,
                  () -> new app.lockscreen.NotificationChannelConfigurator(applicationProvider.get())),
              (javax.inject.Provider) restorePushServiceNotifierProvider, viewManagerProvider)));
    }

    /** A service's internet bank path, as the savings read it (a b40.w_2). */
    private static ResultMapper<ibank.IbankProductType, b40.w_2<app.domain.UrlComponents>> servicePaths(
        app.factory.services.ServicePathMapper paths) {
      return new ResultMapper<ibank.IbankProductType, b40.w_2<app.domain.UrlComponents>>() {
        @Override
        public b40.w_2<app.domain.UrlComponents> invoke(ibank.IbankProductType product) {
          return b40.w_2.from(paths.invoke(product));
        }
      };
    }

    /** The widget's configuration screen, as the logged-in session's plugin, built on demand. */
    private Plugin widgetConfigurationPlugin() {
      return new Plugin() {
        @Override
        public KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(
              app.widget.configuration.WidgetConfigurationRouter.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          return host -> new app.widget.configuration.WidgetConfigurationNodeBuilder(
              new widgetcomponent.WidgetConfigurationComponentImpl.Builder(widgetRepositoryProvider,
                  accountServiceProvider::get, customerRepositoryProvider::get, lifecycleSourceProvider,
                  appNavigatorProvider::get, () -> activitySignalRelayProvider.get().getRestartRequests(),
                  viewManagerProvider)).setListener(host).getRouter();
        }

        @Override
        public boolean isHidden() {
          return true;
        }
      };
    }

    @Override
    public RouterAttachmentInteractor getEventBus() {
      return routerAttachmentInteractorProvider.get();
    }

    /**
     * The root of the navigation: each read of its router builds a new root component
     * (RootComponents.java: new NodeBuilder(new DefaultPluginsComponentFactory(this)) once
     * app.factories.session.SessionRootRouter is in).
     */
    @Override
    public RouterProvider getPresenterFactory() {
      return new NodeBuilder(new RootComponents.DefaultPluginsComponentFactory(this));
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
}
