/*
 * Builds the root of the navigation tree. DefaultPluginsComponentFactory hands out
 * DefaultPluginsComponentImpl, whose initialize wires a chain of providers over the app
 * component's bindings; the chain ends in the root router that getState returns. The plugin set
 * comes from nine single providers and one collection provider, and is read through a cached
 * plugin registry. The root interactor is built from that registry, the login state source and two
 * streams built from the device, wallet, card, onboarding and feature repositories. Providers must
 * be assigned in dependency order, because later providers capture the values of earlier fields.
 * Nothing is built until getState is first called, and after that the cached providers return the
 * same objects.
 */
package app.di3;

import app.factories.session.SessionFactory;
import app.factories.session.SessionRootRouter;
import app.components.ForceInformComponentImpl;
import app.components.SettingsProviderFactory;
import app.plugin.di.PluginFactory;
import app.wiring.network2.NetworkStateFactory;
import com.belleto.mobile.data.inform.InformUserRepository;
import app.plugin.di.PluginSetFactory;
import app.plugins.defaults.DefaultPluginsComponent;
import app.device2.DeviceStateFactory;
import app.root.RootInteractorFactory;
import app.session2.NoArgServiceFactory;
import app.wallet4.AuthenticatedSessionFactory;
import app.wallet4.TransactionsFactory;
import com.belleto.mobile.business.root.RootInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import factory.session.LoginStateSource;
import prilaren.Plugin;
import prilaren.PluginRegistry;
import app.router.StreamProvider;
import java.util.Set;

/**
 * The root of the navigation in the app component (AppComponent2): the root component's factory
 * and implementation, and the bindings that only the root takes. Its state is the root router,
 * whose interactor (RootInteractorImpl) is also the session listener and the wallet payment back
 * navigation of the tree below it.
 */
final class RootComponents {
  /**
   * Holds only static helpers and nested types, so it is never instantiated.
   */
  private RootComponents() {
  }

  /**
   * Adapts a provider of a subtype to Provider<T> without caching. Each get goes straight to the
   * delegate, so a building delegate yields a new object each time, while a cached delegate still
   * yields its single instance.
   */
  private static <T> javax.inject.Provider<T> unscoped(javax.inject.Provider<? extends T> delegate) {
    return delegate::get;
  }

  /**
   * Wraps the delegate in Dagger's DoubleCheck, so the first get creates the value and every later
   * get, from any thread, returns that same value. The lambda only narrows the wildcard type to T.
   */
  private static <T> javax.inject.Provider<T> scoped(javax.inject.Provider<? extends T> delegate) {
    javax.inject.Provider<? extends T> doubleCheck = DoubleCheck.provider(delegate);
    return doubleCheck::get;
  }

  /**
   * Each build makes a separate root component with its own cached providers. Two builds therefore
   * give two distinct root routers and two distinct root interactors.
   */
  static final class DefaultPluginsComponentFactory
      implements DefaultPluginsComponent.ComponentFactory {
    private final AppComponent2.AppComponentImpl appComponentImpl;

    DefaultPluginsComponentFactory(AppComponent2.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DefaultPluginsComponent build() {
      // The factory keeps nothing but the app component, so every component it builds reads the
      // same app-wide bindings.
      return new DefaultPluginsComponentImpl(appComponentImpl);
    }
  }

  /**
   * The root component: its state is the root router, whose interactor (RootInteractorImpl) is
   * also the session listener and the wallet payment back navigation of the tree below it.
   */
  private static final class DefaultPluginsComponentImpl implements DefaultPluginsComponent {
    /**
     * Supplies every binding the root reads. It must be assigned before initialize runs, because
     * initialize reads its provider fields right away, not only inside lambdas.
     */
    private final AppComponent2.AppComponentImpl appComponentImpl;

    private final DefaultPluginsComponentImpl defaultPluginsComponentImpl = this;

    private javax.inject.Provider<LoginStateSource> loginStateSourceProvider;

    private javax.inject.Provider<Set<Plugin>> setOfPluginProvider;

    private javax.inject.Provider<PluginRegistry> rootPluginRegistryProvider;

    private javax.inject.Provider<StreamProvider<?>> rootDetectionStreamProvider;

    private javax.inject.Provider<StreamProvider<?>> deleteWalletStreamProvider;

    private javax.inject.Provider<StreamProvider<?>> walletEligibilityStreamProvider;

    private javax.inject.Provider<RootInteractorImpl> rootInteractorImplProvider;

    private javax.inject.Provider<SessionRootRouter> sessionRootRouterProvider;

    private DefaultPluginsComponentImpl(AppComponent2.AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // Runs after appComponentImpl is set. When the constructor returns, every provider field is
      // assigned, but no object behind them has been created yet.
      initialize();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      // Cached, so the root interactor and any later reader of this provider share one login state
      // source.
      this.loginStateSourceProvider = scoped(NoArgServiceFactory.getInstance());
      // The root's plug-ins: the force inform and force update checks, each dismissed once it
      // finds nothing to show, the push message handling, the analytics user properties, the
      // old app's migration (dismissed once done), the app's shortcuts, the external biometric auth
      // checker and, made on demand, the external biometric authentication.
      this.setOfPluginProvider = unscoped(SetFactory.<Plugin>builder(9, 1)
          .addProvider(() -> forceUpdatePlugin())
          .addProvider(() -> oldAppMigrationPlugin())
          .addProvider(() -> pushMessagePlugin())
          .addProvider(() -> widgetRootPlugin())
          .addProvider(() -> shortcutPlugin())
          .addProvider(() -> externalBiometricAuthCheckerPlugin())
          .addProvider(() -> externalBiometricAuthenticationPlugin())
          .addProvider(() -> new app.firebase.FirebaseFeature(new app.overview.plugin.PluginPresenterProvider(
              new firebasedi.FirebaseComponentImpl.Builder((javax.inject.Provider) appComponentImpl.customerProfileRepositoryProvider,
                  (javax.inject.Provider) appComponentImpl.loginCredentialsRepositoryProvider,
                  () -> new app.storage.di.BleedingEdgePreferenceStore(appComponentImpl.appPreferencesProvider.get()),
                  appComponentImpl.cryptoServiceProvider, appComponentImpl.firebaseAnalyticsTrackerProvider,
                  (javax.inject.Provider) appComponentImpl.pushRemoteConfigRefresherProvider,
                  appComponentImpl.viewManagerProvider))))
          .addProvider(SettingsProviderFactory.create(unscoped(NetworkStateFactory.create(
              () -> new ForceInformComponentImpl.Builder(appComponentImpl.applicationProvider,
                  appComponentImpl.appNavigatorProvider::get,
                  appComponentImpl.deviceRepositoryProvider,
                  appComponentImpl.featureRepositoryProvider,
                  () -> new InformUserRepository(appComponentImpl.firebaseAnalyticsTrackerProvider.get(),
                      appComponentImpl.moshiProvider.get(),
                      appComponentImpl.languageRepositoryProvider.get()),
                  appComponentImpl.viewManagerProvider)))))
          .addCollectionProvider(PluginSetFactory.create())
          .build());
      // The registry is cached, so the plugin set is resolved once, when the registry is first
      // made. The set provider itself is uncached: each get builds a new set and calls the plugin
      // methods again, creating new plugin objects. The sizes 9 and 1 given to SetFactory.builder
      // match the nine addProvider calls and the one addCollectionProvider call.
      this.rootPluginRegistryProvider = scoped(PluginFactory.create(setOfPluginProvider));
      // Built from the device and wallet repositories, with raw casts to fit the factory's
      // parameter types. It is cached so that the interactor holds one stream object.
      this.rootDetectionStreamProvider = scoped(DeviceStateFactory.create(
          (javax.inject.Provider) appComponentImpl.deviceRepositoryProvider,
          (javax.inject.Provider) appComponentImpl.walletRepositoryProvider));
      // Built from the wallet, cards and onboarding repositories. This field must be assigned
      // before the next provider is created, because that call reads its current value.
      this.deleteWalletStreamProvider = scoped(TransactionsFactory.create(
          appComponentImpl.walletRepositoryProvider, appComponentImpl.cardsRepositoryProvider,
          appComponentImpl.onboardingRepositoryProvider));
      // Takes deleteWalletStreamProvider as a value, not lazily. If this assignment were moved
      // above the previous one, the factory would receive null.
      this.walletEligibilityStreamProvider = scoped(AuthenticatedSessionFactory.create(
          appComponentImpl.deviceRepositoryProvider, appComponentImpl.featureRepositoryProvider,
          (javax.inject.Provider) deleteWalletStreamProvider));
      // The interactor needs the flow execution source, the login state source, the plugin
      // registry and both streams, and all of them are assigned above. Being cached, it yields one
      // RootInteractorImpl for every reader.
      this.rootInteractorImplProvider = scoped(RootInteractorFactory.create(
          appComponentImpl.flowExecutionSourceProvider, loginStateSourceProvider,
          rootPluginRegistryProvider,
          (javax.inject.Provider) walletEligibilityStreamProvider,
          (javax.inject.Provider) rootDetectionStreamProvider));
      // rootInteractorImplProvider fills three argument slots, and because it is cached, all three
      // receive the same RootInteractorImpl. The session node, authenticated node and wallet
      // payment background arguments are lambdas, so each get makes a new builder; the last one
      // reads walletPaymentBackgroundBuilderProvider anew each time.
      this.sessionRootRouterProvider = scoped(SessionFactory.create(
          () -> new session.SessionNodeBuilder(new session.SessionComponent.Builder(
              new session.SessionComponent.Parent(appComponentImpl.loginHandlingBuilderProvider,
                  appComponentImpl.navigationLoadingBuilderProvider,
                  appComponentImpl.refreshSessionProvider,
                  appComponentImpl.sessionRepositoryProvider,
                  appComponentImpl.lifecycleSourceProvider,
                  appComponentImpl.invalidateSessionProvider,
                  appComponentImpl.viewManagerProvider, appComponentImpl.backendRetrofitProvider))),
          () -> new app.authenticated.AuthenticatedNode(
              new app.plugin.di.AuthenticatedComponentImpl.Builder(
                  appComponentImpl.customerProfileRepositoryProvider,
                  appComponentImpl.authenticatedPluginRegistryProvider,
                  appComponentImpl.viewManagerProvider,
                  appComponentImpl.customerComponentBuilderProvider,
                  appComponentImpl.navigationComponentBuilderProvider,
                  appComponentImpl.backgroundComponentBuilderProvider,
                  appComponentImpl.paymentExecutorProvider)),
          () -> new app.wallet.WalletPaymentBackgroundBuilder(
              appComponentImpl.walletPaymentBackgroundBuilderProvider.get()),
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

    /**
     * The old app's migration (app.settings.OldAppMigrationNode over OldAppMigrationInteractorImpl):
     * where the old app's databases are present it clears them; it takes itself off once done.
     */
    private Plugin oldAppMigrationPlugin() {
      // Returns a new anonymous Plugin on each call. No migration component exists until the host
      // invokes the function from createRouterBuilder.
      return new Plugin() {
        @Override
        public kotlin.reflect.KClass<?> getRouterClass() {
          // The router class is handed over as a Kotlin KClass, obtained from the Java class
          // through Kotlin's reflection bridge.
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.settings.OldAppMigrationNode.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          // Each call of the returned function builds a fresh migration component from its
          // Builder, sets the host as its listener and returns that component's router. Repeated
          // calls therefore give distinct routers.
          return host -> app.settings.SettingsFactory.newInstance(new app.migration.oldapp.OldAppMigrationComponentImpl.Builder(
              appComponentImpl.loginCredentialsRepositoryProvider, appComponentImpl.deviceRepositoryProvider,
              appComponentImpl.firebaseAnalyticsTrackerProvider, appComponentImpl.viewManagerProvider))
              .setListener(host).getRouter();
        }

        @Override
        public boolean isHidden() {
          // Not hidden, so the host treats this plugin as a normal entry.
          return false;
        }
      };
    }

    /** The force update screen (ForceUpdateRouter), shown while the app is older than required. */
    private Plugin forceUpdatePlugin() {
      return new Plugin() {
        @Override
        public kotlin.reflect.KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(
              app.di.session.ForceUpdateRouter.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          // The component builder receives providers, not values. The application, device
          // repository, tracker and view manager are resolved inside the component, at the moment
          // it needs them.
          return host -> app.di.session.SessionPolicyFactory.newInstance(
              new forceupdate.ForceUpdateComponentImpl.Builder(appComponentImpl.applicationProvider,
                  appComponentImpl.deviceRepositoryProvider, appComponentImpl.firebaseAnalyticsTrackerProvider,
                  appComponentImpl.viewManagerProvider)).setListener(host).getRouter();
        }

        @Override
        public boolean isHidden() {
          return false;
        }
      };
    }

    /**
     * The push message handling (pushmessage.PushMessageNodeComponentImpl): each push message that
     * the app's relay receives is decrypted and shown as a system notification.
     */
    private Plugin pushMessagePlugin() {
      return new Plugin() {
        @Override
        public kotlin.reflect.KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.push.PushListener.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          // The parent bundles app-wide providers. The app session provider and the listener set
          // of the two push handlers are created anew on each call of the function, and the
          // configurator lambda makes a new NotificationChannelConfigurator from the application
          // on each get. withListener sets the host before getRouter is read.
          return host -> app.account.AccountFactory.newInstance(new pushmessage.PushMessageNodeComponentImpl.Builder(
              new pushmessage.PushMessageNodeComponentImpl.Parent(
                  appComponentImpl.featureRepositoryProvider, appComponentImpl.pushMessageRelayProvider,
                  appComponentImpl.cryptoServiceProvider, appComponentImpl.pushRepositoryProvider,
                  app.device2.AppSessionFactory.create(appComponentImpl.applicationProvider,
                      appComponentImpl.deviceRepositoryProvider,
                      () -> new app.lockscreen.NotificationChannelConfigurator(appComponentImpl.applicationProvider.get())),
                  ListenerSetFactory.create(appComponentImpl.genericBusinessPushHandlerProvider,
                      appComponentImpl.messageCenterUpdatePushHandlerProvider),
                  appComponentImpl.flowExecutionSourceProvider,
                  appComponentImpl.analyticsTrackerProvider, appComponentImpl.viewManagerProvider)))
              .withListener(host).getRouter();
        }

        @Override
        public boolean isHidden() {
          return false;
        }
      };
    }

    /**
     * The home-screen widget's root (app.di.core.WidgetSessionPresenter, a WidgetView): the widget's
     * state drawn as it changes, and its balance toggle (app.widget.di.WidgetFlow).
     */
    private Plugin widgetRootPlugin() {
      return new Plugin() {
        @Override
        public kotlin.reflect.KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.widget5.WidgetView.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          // The router comes from the app component's widget root builder, which is read anew on
          // each call. No listener is set on this builder.
          return host -> app.di.core.ProviderFactory.newInstance(
              appComponentImpl.widgetRootBuilderProvider.get()).getRouter();
        }

        @Override
        public boolean isHidden() {
          return false;
        }
      };
    }

    /**
     * The app's dynamic shortcuts (app.receipt.ShortcutNode over ShortcutInteractorImpl): the
     * payment request's shortcut and, while the mPOS app is installed, the mPOS shortcut
     * (app.factories.pairs.MPosShortcutObservable) and the shortcuts of up to four cards on the phone's
     * wallet (app.feature2.CardShortcutsSupplier), published through Android's ShortcutManager; where shortcuts are
     * not supported, the node hands itself back.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Plugin shortcutPlugin() {
      return new Plugin() {
        @Override
        public kotlin.reflect.KClass<?> getRouterClass() {
          return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.shortcut.ShortcutCallback.class);
        }

        @Override
        public kotlin.jvm.functions.Function1<prilaren.PluginHost, app.architect.Router> createRouterBuilder() {
          // The three shortcut sources are gathered into a LinkedHashSet, which keeps their order:
          // payment request, mPOS, cards. The raw Set cast lets these unrelated source types pass
          // as the interactor's set type. Unlike in the other plugins, the repository, the sources
          // and the view manager are resolved with get() when the function runs, not later inside
          // the component.
          return host -> app.receipt.ReceiptFactory.newInstance(app.shortcut.ShortcutInteractorFactory.newInstance(
              new app.shortcut.ShortcutRepository(appComponentImpl.applicationProvider.get()), host,
              (java.util.Set) new java.util.LinkedHashSet<>(java.util.Arrays.asList(
                  app.statement.PresenterFactory.newInstance(appComponentImpl.paymentRequestShortcutManagerProvider.get()),
                  app.factories.pairs.PairedInteractorFactory.newInstance(appComponentImpl.mposShortcutProvider.get(),
                      appComponentImpl.mPosAppRepositoryProvider.get()),
                  app.feature2.ListFactory.provide(appComponentImpl.cardShortcutProvider.get(),
                      appComponentImpl.allCardsStreamProvider.get())))),
              appComponentImpl.viewManagerProvider.get());
        }

        @Override
        public boolean isHidden() {
          return false;
        }
      };
    }

    /**
     * The external biometric auth checker (app.inject.data.ExternalBiometricAuthCheckerModule over
     * ExternalBiometricAuthCheckerInteractorImpl): the logged-in customer's pending internet bank
     * operation, asked each time the app comes to the front, and a pushed one, handed on to the
     * external biometric authentication.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Plugin externalBiometricAuthCheckerPlugin() {
      // This plugin comes ready-made from DataSourceFactory, not as an anonymous class. The method
      // runs each time the plugin set is built, and each run makes a new builder. The raw casts
      // fit the biometric repository and service providers to the builder's parameter types.
      return app.inject.data.DataSourceFactory.provideInstance(new biometric.ExternalBiometricAuthCheckerBuilder(
          new app.inject.data.ExternalBiometricAuthCheckerComponentImpl.ExternalBiometricAuthCheckerComponentBuilderImpl(
              (javax.inject.Provider) appComponentImpl.biometricRepositoryProvider,
              (javax.inject.Provider) appComponentImpl.biometricAuthenticationServiceProvider,
              appComponentImpl.lifecycleSourceProvider, appComponentImpl.customerProfileRepositoryProvider,
              appComponentImpl.featureRepositoryProvider, appComponentImpl.flowExecutionSourceProvider,
              appComponentImpl.viewManagerProvider)));
    }

    /**
     * The external biometric authentication (app.midara.ExternalBiometricAuthenticationPlugin, hidden: made when its flow asks
     * for an ExternalBiometricAuthRouter): the operation's message and control code, confirmed by the
     * biometric prompt; the app is brought to the front first when no activity is visible.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Plugin externalBiometricAuthenticationPlugin() {
      // Wrapped in its own Plugin type, not an anonymous one. The dashboard builder, the page
      // cache and the restart-request stream are lambdas, so each is made when the component asks
      // for it, and the restart requests are read from the activity signal relay at that moment.
      return new app.midara.ExternalBiometricAuthenticationPlugin(app.biometric.external.ServiceFactory.newInstance(
          new app.midara.ExternalBiometricAuthenticationComponentImpl.Builder(appComponentImpl.applicationProvider,
              (javax.inject.Provider) appComponentImpl.appNavigatorProvider, appComponentImpl.lifecycleSourceProvider,
              appComponentImpl.biometricPromptBuilderProvider,
              () -> new dashboard.DashboardComponentImpl.Builder(appComponentImpl.appNavigatorProvider::get,
                  appComponentImpl.deviceRepositoryProvider,
                  (javax.inject.Provider) app.device2.AppSessionFactory.create(appComponentImpl.applicationProvider,
                      appComponentImpl.deviceRepositoryProvider,
                      () -> new app.lockscreen.NotificationChannelConfigurator(appComponentImpl.applicationProvider.get())),
                  appComponentImpl.lifecycleSourceProvider, appComponentImpl.viewManagerProvider),
              (javax.inject.Provider) appComponentImpl.biometricAuthenticationServiceProvider,
              () -> app.di.providers3.PageCacheFactory.newInstance(appComponentImpl.appPreferencesProvider.get()),
              appComponentImpl.customerProfileRepositoryProvider,
              () -> appComponentImpl.activitySignalRelayProvider.get().getRestartRequests(),
              appComponentImpl.viewManagerProvider)));
    }

    @Override
    public SessionRootRouter getState() {
      // The first call runs the whole cached chain: router, interactor, plugin registry and plugin
      // set. Later calls return the same router.
      return sessionRootRouterProvider.get();
    }
  }
}
