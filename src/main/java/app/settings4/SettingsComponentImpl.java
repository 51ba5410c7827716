/*
 * Assembles the challenge dialog's graph by hand. Creating the component only wires providers; the
 * first getState call builds the node, which then pulls in the interactor and the view details.
 * The Factory collects the two bound instances, challenge info and actions, and a component cannot
 * be created until both are set.
 */
package app.settings4;

import app.architect.PresenterFactory;
import app.challenge.ChallengeActions;
import app.challenge.ChallengeInfo;
import app.challenge.ChallengeInteractorFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import challenge.ChallengeInteractor;
import challenge.ChallengeNode;
import challenge.ChallengePresenter;
import challenge.ContextFactory;
import challenge.NoopFactory;
import challenge.SettingsFactory;
import com.belleto.mobile.business.challenge.ChallengeInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The challenge dialog's component, written in the form of Dagger's generated subcomponents from
 * the challenge's factories: one interactor, presenter and node, a new view each time the dialog's
 * view is created.
 */
public final class SettingsComponentImpl implements SettingsComponent {
  /**
   * Scoped with DoubleCheck, so every getState call on this component returns the same node.
   */
  private final Provider<ChallengeNode> nodeProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private SettingsComponentImpl(Provider<ViewManager> viewManagerProvider,
      ChallengeInfo challengeInfo, ChallengeActions challengeActions) {
    // InstanceFactory wraps the bound info and actions as providers, and DoubleCheck keeps a
    // single interactor shared by the presenter and the node.
    final Provider<ChallengeInteractorImpl> interactorProvider = DoubleCheck.provider(
        ChallengeInteractorFactory.create(InstanceFactory.create(challengeInfo),
            InstanceFactory.create(challengeActions)));
    // The presenter is also built once and reads the same interactor instance.
    final Provider<ChallengePresenter> presenterProvider =
        DoubleCheck.provider(() -> SettingsFactory.newInstance(interactorProvider.get()));
    // This provider is left unscoped, so each get call builds a fresh listener set.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(NoopFactory.newInstance());
    final Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      // The presenter is registered under the ChallengeInteractor class, and that class is the key
      // under which it is looked up.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(ChallengeInteractor.class, presenterProvider.get());
      return ViewDetails.Companion.Dialog(presenters, viewsProvider);
    });
    // The raw Provider cast lets the interactor's method reference fit ContextFactory's parameter.
    this.nodeProvider = DoubleCheck.provider(ContextFactory.create(
        (javax.inject.Provider) interactorProvider::get, viewDetailsProvider::get, viewManagerProvider::get));
  }

  @Override
  public ChallengeNode getState() {
    return nodeProvider.get();
  }

  public static final class Factory implements SettingsComponent.Factory {
    private final Provider<ViewManager> viewManagerProvider;

    private ChallengeInfo challengeInfo;

    private ChallengeActions challengeActions;

    public Factory(Provider<ViewManager> viewManagerProvider) {
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Factory withSettingsSection(ChallengeInfo challengeInfo) {
      // checkNotNull throws a NullPointerException on null, so a bad argument fails here rather
      // than at create.
      this.challengeInfo = Preconditions.checkNotNull(challengeInfo);
      return this;
    }

    @Override
    public Factory withSettingsModule(ChallengeActions challengeActions) {
      this.challengeActions = Preconditions.checkNotNull(challengeActions);
      return this;
    }

    @Override
    public SettingsComponent create() {
      // checkBuilderRequirement throws an IllegalStateException when either setter was never
      // called.
      Preconditions.checkBuilderRequirement(challengeInfo, ChallengeInfo.class);
      Preconditions.checkBuilderRequirement(challengeActions, ChallengeActions.class);
      // The factory keeps its fields, so a second create without new setters builds a separate
      // component over the same info and actions.
      return new SettingsComponentImpl(viewManagerProvider, challengeInfo, challengeActions);
    }
  }
}
