/*
 * Wires the wallet preferences' objects lazily: nothing is created until getState asks for the
 * router. The router's provider then pulls the presenter and the interactor. It hands the
 * interactor and a ViewDetails, built from the presenter map and the view set, to DatabaseFactory.
 * DoubleCheck keeps one interactor, presenter and router per component, so repeated getState calls
 * return the same router, and the presenter and router share one interactor. Builder requires the
 * dashboard node before build.
 */
package app.cards4;

import android.app.Application;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.di.modules.DatabaseFactory;
import app.di.modules.RepositoryFactory;
import app.di.modules.UseCaseFactory;
import app.di.modules.WalletPreferencesInteractor;
import app.di.modules.WalletPreferencesPresenter;
import app.di.modules.WalletPreferencesRouter;
import app.di.transactions.GooglePayRepository;
import app.factories.wallet.WalletPreferencesInteractorFactory;
import app.feature3.FeatureRepository;
import app.overview.nodes.NodeView;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.wallet.preferences.WalletPreferencesInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The wallet preferences' component (CardsComponent, built by WalletPreferencesComponent for the
 * preferences' wallet item), written in the form of Dagger's generated subcomponents: one
 * interactor over the wallet, Google Pay and the features, told to the preferences' navigator; its
 * presenter and view (view_wallet_preferences) under the node's router.
 */
public final class CardsComponentImpl implements CardsComponent {
  /**
   * DoubleCheck.provider memoizes with double-checked locking. The first get builds the object,
   * and every later get returns that same instance.
   */
  private final Provider<WalletPreferencesInteractorImpl> interactorProvider;

  private final Provider<WalletPreferencesPresenter> presenterProvider;

  private final Provider<WalletPreferencesRouter> routerProvider;

  private CardsComponentImpl(Parent parent, NodeView dashboardNode) {
    // The node given to withScope is the interactor's last argument, so each component's
    // interactor is tied to one node.
    this.interactorProvider = DoubleCheck.provider(() -> WalletPreferencesInteractorFactory.newInstance(
        parent.walletRepository.get(), parent.googlePayRepository.get(), parent.featureRepository.get(),
        dashboardNode));
    // The interactor is handed over as a provider, not an instance, so it is created only when
    // that provider is called.
    this.presenterProvider = DoubleCheck.provider(RepositoryFactory.create(interactorProvider::get));
    // Not memoized: each get calls UseCaseFactory.newInstance again with a fresh
    // parent.backClicks.get().
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        UseCaseFactory.newInstance(parent.backClicks.get()));
    // Only this get starts the chain: presenterProvider.get, and through it
    // interactorProvider.get. The map's single entry pairs WalletPreferencesInteractor.class with
    // the presenter.
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>singletonMap(
          WalletPreferencesInteractor.class, presenterProvider.get());
      ViewDetails viewDetails = CardsModule.createPresentation(presenters, viewsProvider);
      return DatabaseFactory.newInstance(parent.application.get(), parent.deviceRepository.get(),
          interactorProvider.get(), viewDetails, parent.viewManager.get());
    });
  }

  @Override
  public WalletPreferencesRouter getState() {
    return routerProvider.get();
  }

  /** What the component takes from the app component. */
  public static final class Parent {
    final Provider<Application> application;

    final Provider<DeviceRepository> deviceRepository;

    final Provider<WalletRepository> walletRepository;

    /**
     * The wildcard types let the app component pass providers of subtypes.
     */
    final Provider<? extends GooglePayRepository> googlePayRepository;

    final Provider<FeatureRepository> featureRepository;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<Application> application, Provider<DeviceRepository> deviceRepository,
        Provider<WalletRepository> walletRepository, Provider<? extends GooglePayRepository> googlePayRepository,
        Provider<FeatureRepository> featureRepository, Provider<? extends Observable<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.application = application;
      this.deviceRepository = deviceRepository;
      this.walletRepository = walletRepository;
      this.googlePayRepository = googlePayRepository;
      this.featureRepository = featureRepository;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /**
   * One builder can build several components. They all read the same parent providers, but each
   * has its own memoized objects.
   */
  public static final class Builder implements CardsComponent.CardsComponentFactory {
    private final Parent parent;

    private NodeView dashboardNode;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder withScope(NodeView dashboardNode) {
      // A null node is rejected here with a NullPointerException, not at build.
      this.dashboardNode = Preconditions.checkNotNull(dashboardNode);
      return this;
    }

    @Override
    public CardsComponent build() {
      // Throws IllegalStateException naming NodeView when withScope was never called.
      Preconditions.checkBuilderRequirement(dashboardNode, NodeView.class);
      return new CardsComponentImpl(parent, dashboardNode);
    }
  }
}
