/*
 * Wires the home-screen widget's root. The builder hands a Parent of app-level providers to a
 * component that lazily memoizes one root interactor and one router that uses it. The router
 * receives two child builders, both made from the same Parent. The session node builder collects a
 * module, a navigation callback and a flag before build(). The update builder collects a listener,
 * the session's ServiceComponent and the balance flag, and its component builds a network service
 * from that ServiceComponent's Retrofit.
 */
package widgetcomponent;

import accounts4.PaymentDetailsFactory;
import app.architect.Router;
import app.common.ViewManager;
import app.di.core.ServiceBundleFactory;
import app.di.core.WidgetSessionPresenter;
import app.di.services.ServiceComponent;
import app.factories.dashboard.DashboardFactory;
import app.factories.dashboard.DashboardInteractorFactory;
import widgetdi.WidgetUpdateComponent;
import app.locale.LanguageRepository;
import app.router.StreamProvider;
import app.session4.SessionEstablishedNode;
import app.session4.SessionNodeBuilder;
import app.screen.bindings.ScreenComponent;
import app.widget.WidgetUpdater;
import app.widget.di.WidgetFlowListener;
import app.widget.di.WidgetUpdateInteractorFactory;
import app.widget4.WidgetRepository;
import app.widget5.WidgetRootInteractorFactory;
import com.belleto.mobile.business.authentication.session.scoped.VelnoNixInteractorImpl;
import com.belleto.mobile.business.widget.root.WidgetRootInteractorImpl;
import com.belleto.mobile.business.widget.root.WidgetState;
import dagger.internal.DoubleCheck;
import factory.session.SessionListenerRegistry;
import factory.session.SessionStateStore;
import io.reactivex.Observable;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velnonix.ScopedSessionRepository;

/**
 * The home-screen widget root's component (Transactions, built by WidgetComponentProvider), written
 * in the form of Dagger's generated subcomponents: one root interactor (WidgetRootInteractorImpl,
 * also the session listener and the update's listener) under the widget's router
 * (WidgetSessionPresenter). A balance toggle attaches the scoped session's node, and once that
 * session is established, the widget update node (WidgetUpdateComponentImpl) over that session.
 */
public final class WidgetRootComponentImpl implements Transactions {
  /**
   * Memoized, so every role the router gives the interactor is filled by one instance.
   */
  private final Provider<WidgetRootInteractorImpl> interactorProvider;

  private final Provider<WidgetSessionPresenter> routerProvider;

  private WidgetRootComponentImpl(Parent parent) {
    // Built from four of Parent's providers; the rest of Parent serves the router and the child
    // nodes.
    this.interactorProvider = DoubleCheck.provider(WidgetRootInteractorFactory.create(
        parent.languageRepository, parent.widgetRepository, parent.sessionStateStore,
        parent.widgetStates));
    // Each lambda builds a new child builder per call, so no setter values carry over between
    // nodes. interactorProvider::get is passed three times, and all three resolve to the one
    // memoized interactor.
    this.routerProvider = DoubleCheck.provider(ServiceBundleFactory.create(
        () -> new SessionNodeBuilder(new ScopedSessionBuilder(parent)),
        DashboardFactory.create(() -> new WidgetUpdateComponentImpl.Builder(parent))::get,
        parent.widgetUpdater::get, interactorProvider::get, interactorProvider::get,
        interactorProvider::get, parent.viewManager::get));
  }

  @Override
  public Router router() {
    // The first call builds the router, and with it the interactor.
    return routerProvider.get();
  }

  /** What the component takes from the app component. */
  public static final class Parent {
    final Provider<LanguageRepository> languageRepository;

    final Provider<WidgetRepository> widgetRepository;

    final Provider<SessionStateStore> sessionStateStore;

    final Provider<StreamProvider<Observable<WidgetState>>> widgetStates;

    final Provider<WidgetUpdater> widgetUpdater;

    /**
     * This provider and scopedSessionModule are read only when ScopedSessionBuilder.build() runs,
     * not by the root itself.
     */
    final Provider<ScopedSessionRepository> scopedSessionRepository;

    final Provider<ServiceComponent> scopedSessionModule;

    /**
     * Read only by the update node, for its payment details.
     */
    final Provider<account.selection.AccountService> accountService;

    final Provider<ViewManager> viewManager;

    /**
     * Stores the providers without checking them or calling get().
     */
    public Parent(Provider<LanguageRepository> languageRepository,
        Provider<WidgetRepository> widgetRepository, Provider<SessionStateStore> sessionStateStore,
        Provider<StreamProvider<Observable<WidgetState>>> widgetStates,
        Provider<WidgetUpdater> widgetUpdater, Provider<ScopedSessionRepository> scopedSessionRepository,
        Provider<ServiceComponent> scopedSessionModule,
        Provider<account.selection.AccountService> accountService, Provider<ViewManager> viewManager) {
      this.languageRepository = languageRepository;
      this.widgetRepository = widgetRepository;
      this.sessionStateStore = sessionStateStore;
      this.widgetStates = widgetStates;
      this.widgetUpdater = widgetUpdater;
      this.scopedSessionRepository = scopedSessionRepository;
      this.scopedSessionModule = scopedSessionModule;
      this.accountService = accountService;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements Transactions.Response {
    private final Parent parent;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Transactions build() {
      // Every build() makes a new component with its own interactor and router; all of them share
      // this Parent.
      return new WidgetRootComponentImpl(parent);
    }
  }

  /**
   * The scoped session node's component: the node hands the scoped session's module on once the
   * scoped session is active, and a sign-out to the listener.
   */
  private static final class ScopedSessionBuilder implements ScreenComponent.Builder {
    private final Parent parent;

    /**
     * Null until setModule() runs; build() passes it on as it stands.
     */
    private SessionListenerRegistry module;

    private Function1<ServiceComponent, Unit> navigation;

    /**
     * False unless setFlag(true) is called before build().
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
      // The node and its interactor are created once per build(). The parent's providers and the
      // setter values are read at that moment, so setter calls after build() do not reach this
      // node.
      SessionEstablishedNode node = new SessionEstablishedNode(parent.scopedSessionModule.get(), navigation,
          new VelnoNixInteractorImpl(parent.scopedSessionRepository.get(), flag, module),
          parent.viewManager.get());
      // The returned component hands back this same node on every call.
      return () -> node;
    }
  }

  /**
   * The widget update node's component: the balances are fetched over the established session's
   * network (ScopedAccountRepository) and the widget is redrawn.
   */
  private static final class WidgetUpdateComponentImpl implements WidgetUpdateComponent {
    private final Router router;

    /**
     * Built eagerly, so sessionModule must be set before build(); otherwise retrofit() is called
     * on null and throws NullPointerException.
     */
    private WidgetUpdateComponentImpl(Builder builder) {
      Parent parent = builder.parent;
      // The network service comes from the established session's Retrofit, so the balance requests
      // go over that session. The listener and the balance flag are passed as the setters left
      // them.
      this.router = DashboardInteractorFactory.newInstance(WidgetUpdateInteractorFactory.newInstance(
          parent.widgetRepository.get(), PaymentDetailsFactory.newInstance(
              api2.ServiceFactory.INSTANCE.provideService(builder.sessionModule.retrofit()),
              parent.accountService.get()), builder.showBalance, builder.listener),
          parent.viewManager.get());
    }

    @Override
    public Router router() {
      // The same router, built in the constructor, on every call.
      return router;
    }

    static final class Builder implements WidgetUpdateComponent.Builder {
      private final Parent parent;

      private WidgetFlowListener listener;

      private ServiceComponent sessionModule;

      /**
       * Boxed, so it stays null until showBalance() is called.
       */
      private Boolean showBalance;

      Builder(Parent parent) {
        this.parent = parent;
      }

      @Override
      public WidgetUpdateComponent.Builder listener(WidgetFlowListener listener) {
        this.listener = listener;
        return this;
      }

      @Override
      public WidgetUpdateComponent.Builder sessionModule(ServiceComponent sessionModule) {
        this.sessionModule = sessionModule;
        return this;
      }

      @Override
      public WidgetUpdateComponent.Builder showBalance(boolean showBalance) {
        this.showBalance = showBalance;
        return this;
      }

      @Override
      public WidgetUpdateComponent build() {
        return new WidgetUpdateComponentImpl(this);
      }
    }
  }
}
