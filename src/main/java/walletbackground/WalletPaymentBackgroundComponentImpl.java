/*
 * Builds the wallet payment background router all at once, in the constructor. It reads each
 * repository from Parent once and makes a single background interactor from them and from two
 * factories over the wallet, cards and onboarding repositories. It then hands that interactor to
 * the router in several roles, together with builders for the child nodes. The two private
 * builders make child components on demand: the scoped session node from a module, navigation and
 * flag, and the wallet log node from the session module's Retrofit. Each build of the outer
 * Builder needs a parent node and yields a new interactor and router.
 */
package walletbackground;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import app.analytics2.EventMapper;
import app.architect.Router;
import app.cards.Card;
import app.cards.CardsRepository;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.device3.LifecycleSource;
import app.di.network.NetworkComponent;
import app.di.services.ServiceComponent;
import app.factories.WalletCardSelectedForPaymentEvent;
import app.flow2.FlowExecutionSource;
import app.lockscreen.ActivityLifecycleMonitor;
import app.onboarding3.OnboardingRepository;
import app.root.RootInteractor;
import app.router.StreamProvider;
import app.screen.bindings.ScreenComponent;
import app.session4.SessionEstablishedNode;
import app.wallet.WalletPaymentRouter;
import app.wallet3.WalletLogRepository;
import app.wallet3.WalletSettingsFactory;
import app.wallet4.RecordsFactory;
import app.wallet4.TransactionsFactory;
import app.wallet4.WalletCardsSource;
import app.wallet4.WalletRepository;
import app.wallet5.WalletPaymentBackNavigation;
import com.belleto.mobile.business.authentication.session.scoped.VelnoNixInteractorImpl;
import com.belleto.mobile.business.cards.wallet.payment.background.WalletPaymentBackgroundInteractorImpl;
import factory.session.SessionListenerRegistry;
import factory.session.SessionStateStore;
import feature.config.ConfigComponent;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velnonix.ScopedSessionRepository;

/**
 * The implementation of {@link WalletPaymentBackgroundComponent}, written by hand in the form that
 * Dagger generates for a subcomponent. The session root attaches its router once, on a device that
 * counts as wallet-eligible: the wallet payment router (WalletPaymentRouter) over the background
 * interactor (WalletPaymentBackgroundInteractorImpl), which is also the payment screen's parent and
 * the scoped session node's listener. Inside it: the scoped session node (SessionEstablishedNode
 * over VelnoNixInteractorImpl, the scoped session's module for the nodes below it), the wallet log
 * node (WalletLogNode: the stored wallet logs sent over the scoped session's network) and the wallet
 * payment screen (ConfigComponent, handed in by the parent).
 */
public final class WalletPaymentBackgroundComponentImpl implements WalletPaymentBackgroundComponent {
  /**
   * Made once in the constructor; getRouter returns this same instance every time.
   */
  private final Router router;

  private WalletPaymentBackgroundComponentImpl(Parent parent, WalletPaymentBackNavigation parentNode) {
    // The wallet, cards and onboarding repositories are fetched once into locals, so the
    // interactor and both factories share one fetched value each instead of calling get() per use.
    WalletRepository walletRepository = parent.walletRepository.get();
    CardsRepository cardsRepository = parent.cardsRepository.get();
    OnboardingRepository onboardingRepository = parent.onboardingRepository.get();
    // The lifecycle source is cast to ActivityLifecycleMonitor here, so a provider that yields
    // another kind of LifecycleSource fails with ClassCastException. The router below takes a
    // separately fetched, uncast value.
    WalletPaymentBackgroundInteractorImpl interactor = new WalletPaymentBackgroundInteractorImpl(
        walletRepository, parent.walletLogRepository.get(), cardsRepository,
        parent.deviceRepository.get(), (ActivityLifecycleMonitor) parent.lifecycleSource.get(),
        parent.sessionAcquisitions.get(), parent.transactionEvents.get(), parentNode,
        TransactionsFactory.newInstance(walletRepository, cardsRepository, onboardingRepository),
        RecordsFactory.newInstance(walletRepository, cardsRepository, onboardingRepository),
        parent.allCards.get());
    // Fetched before the anonymous EventMapper because the mapper takes the tracker in its
    // constructor.
    AnalyticsTracker tracker = parent.analyticsTracker.get();
    // The interactor fills three argument positions here and one more after the event mapper. The
    // child builders keep only Parent, so their providers are read when the router builds those
    // children, not now.
    this.router = new WalletPaymentRouter(parent.flowExecutionSource.get(), parent.lifecycleSource.get(),
        app.payments.factory.ResultFactory.newInstance(parent.walletPaymentBuilder.get()),
        app.session4.SessionFactory.newInstance(new ScopedSessionBuilder(parent)),
        app.session6.SessionFactory.newInstance(new WalletLogBuilder(parent)),
        interactor, interactor, new EventMapper<String>(tracker) {
          @Override
          protected Single<AnalyticsEvent> createEvent(String digitizedCardId) {
            // Uses the walletRepository local captured above. For a card id "c1" whose
            // isDefaultCard emits true, the event is WalletCardSelectedForPaymentEvent("c1",
            // true). A failing lookup fails the event's Single.
            return walletRepository.isDefaultCard(digitizedCardId)
                .map(isDefault -> new WalletCardSelectedForPaymentEvent(digitizedCardId, isDefault));
          }
        }, interactor, parent.viewManager.get());
  }

  @Override
  public Router getRouter() {
    return router;
  }

  /** What the component takes from the app component. */
  public static final class Parent {
    final Provider<WalletRepository> walletRepository;

    final Provider<WalletLogRepository> walletLogRepository;

    final Provider<CardsRepository> cardsRepository;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<SessionStateStore> sessionAcquisitions;

    final Provider<WalletCardsSource> transactionEvents;

    final Provider<OnboardingRepository> onboardingRepository;

    /**
     * Fetched once in the constructor and given to the interactor as its stream provider of all
     * cards.
     */
    final Provider<StreamProvider<Observable<List<Card>>>> allCards;

    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    final Provider<ConfigComponent.Builder> walletPaymentBuilder;

    /**
     * Read only by ScopedSessionBuilder.build, together with scopedSessionModule, so both are
     * resolved again each time a scoped session node is built.
     */
    final Provider<ScopedSessionRepository> scopedSessionRepository;

    final Provider<ServiceComponent> scopedSessionModule;

    final Provider<AnalyticsTracker> analyticsTracker;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<WalletRepository> walletRepository,
        Provider<WalletLogRepository> walletLogRepository, Provider<CardsRepository> cardsRepository,
        Provider<DeviceRepository> deviceRepository, Provider<LifecycleSource> lifecycleSource,
        Provider<SessionStateStore> sessionAcquisitions, Provider<WalletCardsSource> transactionEvents,
        Provider<OnboardingRepository> onboardingRepository,
        Provider<StreamProvider<Observable<List<Card>>>> allCards,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<ConfigComponent.Builder> walletPaymentBuilder,
        Provider<ScopedSessionRepository> scopedSessionRepository,
        Provider<ServiceComponent> scopedSessionModule, Provider<AnalyticsTracker> analyticsTracker,
        Provider<ViewManager> viewManager) {
      this.walletRepository = walletRepository;
      this.walletLogRepository = walletLogRepository;
      this.cardsRepository = cardsRepository;
      this.deviceRepository = deviceRepository;
      this.lifecycleSource = lifecycleSource;
      this.sessionAcquisitions = sessionAcquisitions;
      this.transactionEvents = transactionEvents;
      this.onboardingRepository = onboardingRepository;
      this.allCards = allCards;
      this.flowExecutionSource = flowExecutionSource;
      this.walletPaymentBuilder = walletPaymentBuilder;
      this.scopedSessionRepository = scopedSessionRepository;
      this.scopedSessionModule = scopedSessionModule;
      this.analyticsTracker = analyticsTracker;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements WalletPaymentBackgroundComponent.Builder {
    private final Parent parent;

    private WalletPaymentBackNavigation parentNode;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setParentNode(WalletPaymentBackNavigation parentNode) {
      // Accepts null here; the check happens in build, so the setter may be called at any point
      // before it.
      this.parentNode = parentNode;
      return this;
    }

    @Override
    public WalletPaymentBackgroundComponent build() {
      // For example, an unset parent node gives IllegalStateException with the canonical name of
      // WalletPaymentBackNavigation followed by " must be set".
      if (parentNode == null) {
        throw new IllegalStateException(WalletPaymentBackNavigation.class.getCanonicalName() + " must be set");
      }
      return new WalletPaymentBackgroundComponentImpl(parent, parentNode);
    }
  }

  /**
   * The scoped session node's component (ScreenComponent): the node hands the scoped session's
   * module on once the scoped session is active, and a later sign-out to the listener.
   */
  private static final class ScopedSessionBuilder implements ScreenComponent.Builder {
    private final Parent parent;

    /**
     * The module and the navigation are handed to the interactor and the node exactly as last set,
     * and are null if their setters were never called.
     */
    private SessionListenerRegistry module;

    private Function1<ServiceComponent, Unit> navigation;

    /**
     * False unless setFlag is called; build passes it on to VelnoNixInteractorImpl.
     */
    private boolean flag;

    ScopedSessionBuilder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public ScreenComponent.Builder setModule(SessionListenerRegistry module) {
      this.module = module;
      return this;
    }

    @Override
    public ScreenComponent.Builder setNavigation(Function1<ServiceComponent, Unit> navigation) {
      this.navigation = navigation;
      return this;
    }

    @Override
    public ScreenComponent.Builder setFlag(boolean flag) {
      this.flag = flag;
      return this;
    }

    @Override
    public ScreenComponent build() {
      // Each build reads the session module, the scoped session repository and the view manager
      // afresh, and makes a new interactor and node.
      SessionEstablishedNode node = new SessionEstablishedNode(parent.scopedSessionModule.get(), navigation,
          new VelnoNixInteractorImpl(parent.scopedSessionRepository.get(), flag, module),
          parent.viewManager.get());
      // The component is a lambda over the node built above, so every call on it returns that one
      // node.
      return () -> node;
    }
  }

  /**
   * The wallet log node's component: the oldest stored wallet log is sent over the session's
   * network (WalletLogSender) and deleted once sent.
   */
  private static final class WalletLogBuilder implements NetworkComponent.Builder {
    private final Parent parent;

    /**
     * Must be set before build, which calls sessionModule.retrofit(); an unset module ends in
     * NullPointerException.
     */
    private ServiceComponent sessionModule;

    WalletLogBuilder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public NetworkComponent.Builder sessionModule(ServiceComponent sessionModule) {
      this.sessionModule = sessionModule;
      return this;
    }

    @Override
    public NetworkComponent build() {
      // Built from the inside out: the API from the session's Retrofit, then WalletSettingsFactory
      // over that API and the log repository, then the log interactor, and last the session
      // manager that is the node.
      Router node = app.session6.SessionManagerFactory.newInstance(
          app.authentication.confirm.WalletLogInteractorFactory.newInstance(WalletSettingsFactory.newInstance(
              app.di.network.ApiServiceFactory.provideApi(sessionModule.retrofit()), parent.walletLogRepository.get())),
          parent.viewManager.get());
      // As with the scoped session component, the lambda returns this same node on every call.
      return () -> node;
    }
  }
}
