/*
 * Wires the nearby account resolving node from a parent's providers and two per-request inputs:
 * the listener and the resolution input. The constructor only builds providers, and nothing is
 * created until router() is first called. DoubleCheck makes the interactor and the router each get
 * created once per component. The presenter map and the view set are plain providers that make a
 * new presenter or screen on each get: the map is got when the router is made, while the view set
 * is handed over unevaluated. The Builder checks both inputs before constructing, so the
 * constructor only runs with both set.
 */
package nearbycomponent;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.crypto.CryptoService;
import app.device3.LifecycleSource;
import app.factories.transfer2.AsyncOperator;
import app.nearby.CryptoKeyStore;
import app.nearby.NearbyAccountResolvingInteractorFactory;
import app.nearby.NearbyAccountStore;
import b40.o_2;
import com.belleto.mobile.business.transfer.nearby.resolving.NearbyAccountResolvingInteractorImpl;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import nearby.resolving.NearbyAccountResolvingPresenter;
import nearby.resolving.NearbyAccountResolvingRouter;
import nearby.resolving.NearbyAccountResolvingScreen;
import nearby.resolving.NearbyAccountResolvingView;

/**
 * The resolving of a nearby account ({@link NearbyAccountResolvingComponent}:
 * NearbyAccountResolvingBuilder builds it for the listener and the account asked for), written by
 * hand in the form of Dagger's generated subcomponents: NearbyAccountResolvingInteractorImpl asks
 * the nearby device for its IBAN and name over the nearby messages, under
 * NearbyAccountResolvingPresenter and its screen NearbyAccountResolvingScreen
 * (view_nearby_account_resolving) and NearbyAccountResolvingRouter.
 */
public final class NearbyAccountResolvingComponentImpl implements NearbyAccountResolvingComponent {
  private final Provider<NearbyAccountResolvingRouter> routerProvider;

  private NearbyAccountResolvingComponentImpl(Parent parent, CryptoKeyStore listener,
      NearbyAccountStore nearbyResolutionInput) {
    // DoubleCheck keeps one interactor for this component, so the presenter and the router below
    // share it. Without it, each get would make a new interactor, and the presenter and the router
    // would work with different ones.
    final Provider<NearbyAccountResolvingInteractorImpl> interactorProvider = DoubleCheck.provider(() ->
        NearbyAccountResolvingInteractorFactory.newInstance(parent.nearbyMessages.get(),
            parent.cryptoService.get(), parent.lifecycleSource.get(), nearbyResolutionInput, listener));
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(NearbyAccountResolvingView.class,
            new NearbyAccountResolvingPresenter(interactorProvider.get()));
    // Each get builds a new screen and reads the parent's back-click provider again.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        new NearbyAccountResolvingScreen(parent.backClicks.get()));
    // The router is created on the first router() call, with NORMAL priority, and the presenter
    // map is evaluated at that point. Later calls return the same router.
    this.routerProvider = DoubleCheck.provider(() -> new NearbyAccountResolvingRouter(interactorProvider.get(),
        ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_nearby_account_resolving, Priority.NORMAL,
            presenters.get(), views),
        parent.viewManager.get()));
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** What the resolving takes from the nearby accounts: their messages, the keys, the lifecycle, back presses, views. */
  public static final class Parent {
    final Provider<AsyncOperator> nearbyMessages;

    final Provider<CryptoService> cryptoService;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<o_2<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    /**
     * The constructor stores the providers without calling them, and each is got only when a
     * component built from this parent needs it. One parent can therefore serve every component
     * its builder makes.
     */
    public Parent(Provider<AsyncOperator> nearbyMessages, Provider<CryptoService> cryptoService,
        Provider<LifecycleSource> lifecycleSource, Provider<o_2<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.nearbyMessages = nearbyMessages;
      this.cryptoService = cryptoService;
      this.lifecycleSource = lifecycleSource;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  /** The builder that NearbyAccountResolvingBuilder builds through; each build makes a new component. */
  public static final class Builder implements NearbyAccountResolvingComponent.Builder {
    private final Parent parent;

    /**
     * The listener stays set after build(), so a reused builder makes further components with the
     * same listener unless it is replaced.
     */
    private CryptoKeyStore listener;

    private NearbyAccountStore nearbyResolutionInput;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(CryptoKeyStore listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public Builder nearbyResolutionInput(NearbyAccountStore nearbyResolutionInput) {
      this.nearbyResolutionInput = nearbyResolutionInput;
      return this;
    }

    @Override
    public NearbyAccountResolvingComponent build() {
      // If either input is missing, this throws IllegalStateException before any provider is
      // touched.
      if (listener == null || nearbyResolutionInput == null) {
        throw new IllegalStateException("The listener and the resolution input must be set");
      }
      return new NearbyAccountResolvingComponentImpl(parent, listener, nearbyResolutionInput);
    }
  }
}
