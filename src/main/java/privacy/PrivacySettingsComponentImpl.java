/*
 * Builds the privacy settings node from the builder's providers and the required listener. One
 * interactor serves as both the presenter's source and the node's interactor. Each build calls
 * every provider's get once, in the constructor, and wraps the result in a fresh component. The
 * view set's supplier makes a new view, with a freshly fetched back-click stream, on each call.
 */
package privacy;

import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.expenses.BankInfoRepository;
import app.flow2.FlowExecutionSource;
import app.providers.sixth.PrivacySettingsInteractor;
import app.root.RootInteractor;
import com.belleto.mobile.business.privacy.settings.PrivacySettingsInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import onboarding.PrivacySettingsInteractorFactory;
import onboarding.RefreshableView;
import privacysettings.PrivacySettingsNodeFactory;
import privacysettings.PrivacySettingsPresenterFactory;
import privacysettings.PrivacySettingsViewFactory;

/**
 * {@link PrivacySettingsComponent} as the generated code would make it, through the first commit's
 * factories: for each build a new interactor (PrivacySettingsInteractorImpl: the analytics
 * tracking toggle over the user's privacy choice, the bank's data processing policy), presenter,
 * list screen and node, with the listener that the customer selection screen gives.
 */
public final class PrivacySettingsComponentImpl implements PrivacySettingsComponent {
  /**
   * Created once per component, so every router() call on the same component returns this one
   * node.
   */
  private final app.architect.Router router;

  private PrivacySettingsComponentImpl(Builder builder, RefreshableView listener) {
    // This same interactor instance is passed both to the presenter factory and to the node below,
    // so the screen and the node share its state.
    PrivacySettingsInteractorImpl interactor = PrivacySettingsInteractorFactory.newInstance(
        builder.bankInfoRepository.get(), builder.userPrivacyRepository.get(), listener);
    // The presenter map holds a single entry keyed by the PrivacySettingsInteractor class, with
    // NORMAL priority. The view supplier is a lambda, so each call creates a new view and calls
    // backClicks.get() again.
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        R.layout.view_privacy_settings, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>singletonMap(PrivacySettingsInteractor.class,
            PrivacySettingsPresenterFactory.newInstance(interactor)),
        () -> Collections.<ViewListener>singleton(PrivacySettingsViewFactory.newInstance(
            b40.o_2.from(builder.backClicks.get()))));
    // The node is built last, because it needs both the interactor and the finished view details.
    this.router = PrivacySettingsNodeFactory.newInstance(builder.flowExecutionSource.get(),
        interactor, viewDetails, builder.viewManager.get());
  }

  @Override
  public app.architect.Router router() {
    return router;
  }

  public static final class Builder implements PrivacySettingsComponent.Builder {
    private final Provider<? extends BankInfoRepository> bankInfoRepository;

    private final Provider<? extends UserPrivacyRepository> userPrivacyRepository;

    private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource;

    private final Provider<? extends io.reactivex.Observable<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    /**
     * Starts null. It is set only through listener, which rejects null.
     */
    private RefreshableView listener;

    public Builder(Provider<? extends BankInfoRepository> bankInfoRepository,
        Provider<? extends UserPrivacyRepository> userPrivacyRepository,
        Provider<FlowExecutionSource<RootInteractor>> flowExecutionSource,
        Provider<? extends io.reactivex.Observable<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.bankInfoRepository = bankInfoRepository;
      this.userPrivacyRepository = userPrivacyRepository;
      this.flowExecutionSource = flowExecutionSource;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(RefreshableView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PrivacySettingsComponent build() {
      // Throws if listener was never called. The builder may be built again, and each build makes
      // a new interactor, view details and node with the current listener.
      Preconditions.checkBuilderRequirement(listener, RefreshableView.class);
      return new PrivacySettingsComponentImpl(this, listener);
    }
  }
}
