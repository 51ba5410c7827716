/*
 * Wires the challenge node through memoizing providers. The factory collects the challenge code
 * and the listener, and create checks both before building the component. The first getRouter call
 * builds the router, which in turn pulls in the interactor and the presenter. The interactor is
 * built once and is handed to both the presenter and the router.
 */
package pinchallengemodule;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.bririnia.CalleZaInteractorFactory;
import app.bririnia.MessageView;
import app.calleza.PinChallengePresenter;
import app.calleza.PinChallengeRouter;
import app.calleza.PinChallengeUi;
import app.calleza.PinChallengeView;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import com.belleto.mobile.business.transfer.payment.calleza.CalleZaInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The PIN calculator challenge's component (PinChallengeNodeBuilder), written in the form of Dagger's
 * generated subcomponents: one interactor over the challenge code and the listener, its presenter,
 * and a new challenge dialog view each time the node's view is created.
 */
public final class PinChallengeComponentImpl implements PinChallengeComponent {
  private final Provider<CalleZaInteractorImpl> interactorProvider;

  private final Provider<PinChallengePresenter> presenterProvider;

  private final Provider<PinChallengeRouter> routerProvider;

  private PinChallengeComponentImpl(final Provider<ViewManager> viewManagerProvider, String challengeCode,
      MessageView listener) {
    // DoubleCheck memoizes, so the interactor, presenter and router are each made at most once per
    // component. InstanceFactory wraps the fixed code and listener as providers for the generated
    // factory.
    this.interactorProvider = DoubleCheck.provider(CalleZaInteractorFactory.create(
        InstanceFactory.create(challengeCode), InstanceFactory.create(listener)));
    this.presenterProvider = DoubleCheck.provider(() -> new PinChallengePresenter(interactorProvider.get()));
    // Unlike the other providers, this one is not memoized, so the presenter and interactor
    // outlive any single view instance.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new PinChallengeView());
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters =
          Collections.<Class<?>, PresenterFactory>singletonMap(PinChallengeUi.class, presenterProvider.get());
      return new PinChallengeRouter(interactorProvider.get(),
          ViewDetails.Companion.Dialog(presenters, viewsProvider), viewManagerProvider.get());
    });
  }

  @Override
  public Router getRouter() {
    // The first call builds the router along with its interactor and presenter; later calls return
    // that same instance.
    return routerProvider.get();
  }

  public static final class Factory implements PinChallengeComponent.Factory {
    private final Provider<ViewManager> viewManagerProvider;

    private String challengeCode;

    private MessageView listener;

    public Factory(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Factory withChallengeCode(String challengeCode) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null fails
      // at the setter rather than at create.
      this.challengeCode = Preconditions.checkNotNull(challengeCode);
      return this;
    }

    @Override
    public Factory withListener(MessageView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PinChallengeComponent create() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(challengeCode, String.class);
      Preconditions.checkBuilderRequirement(listener, MessageView.class);
      return new PinChallengeComponentImpl(viewManagerProvider, challengeCode, listener);
    }
  }
}
