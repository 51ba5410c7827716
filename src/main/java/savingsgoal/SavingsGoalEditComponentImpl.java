/*
 * Wires the savings goal edit screen for one account and one listener, in the shape of a Dagger
 * subcomponent. The Builder receives the parent scope's providers when it is constructed and the
 * account id and listener through its setters. build checks that both setters were called and
 * passes everything to the private constructor. The constructor only wraps factories in
 * DoubleCheck providers, so nothing is created until router() is first called. That call makes the
 * interactor, then the presenter over it, then the node; later calls return the same node.
 */
package savingsgoal;

import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.PermissionRequester;
import app.external.ExternalActions;
import app.factory.savingsgoal.SavingsGoalEditInteractorFactory;
import app.factory.savingsgoal.ScannerView;
import app.savings.goal.SavingsGoalEditInteractor;
import app.savings.goal.SavingsGoalEditNode;
import app.savings.goal.SavingsGoalEditPresenter;
import app.savings.goal.SavingsGoalEditView;
import com.belleto.mobile.business.overview.saving.goal.SavingsGoalEditInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import overview.R;

/**
 * The savings goal edit node's component (SavingsGoalEditNodeFactory), written in the form of
 * Dagger's generated subcomponents: one interactor over the savings account and the listener, its
 * presenter, and a new edit screen (view_savings_goal_edit) each time the node's view is created,
 * as a screen of its own.
 */
public final class SavingsGoalEditComponentImpl implements SavingsGoalEditComponent {
  /**
   * Memoized by DoubleCheck, so the presenter and the node both receive one shared interactor
   * instance.
   */
  private final Provider<SavingsGoalEditInteractorImpl> interactorProvider;

  private final Provider<SavingsGoalEditPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  private SavingsGoalEditComponentImpl(Builder parent, String accountId, ScannerView listener) {
    // The account id and listener are wrapped as constant factories so that they can sit beside
    // the parent's providers as arguments of the interactor factory.
    this.interactorProvider = DoubleCheck.provider(SavingsGoalEditInteractorFactory.create(
        parent.permissionRequesterProvider, parent.accountServiceProvider,
        parent.savingsRepositoryProvider, InstanceFactory.create(accountId),
        InstanceFactory.create(listener)));
    // Built over the same scoped interactor that the node later gets.
    this.presenterProvider = DoubleCheck.provider(
        () -> new SavingsGoalEditPresenter(interactorProvider.get()));
    // Not memoized: each get() returns a new one-element set holding a new SavingsGoalEditView.
    final Provider<Set<ViewListener>> viewsProvider =
        () -> Collections.<ViewListener>singleton(new SavingsGoalEditView());
    this.routerProvider = DoubleCheck.provider(() -> {
      // A one-entry immutable map that keys the presenter by the interactor interface's class; no
      // second presenter can be added to it.
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(SavingsGoalEditInteractor.class, presenterProvider.get());
      // The node gets the interactor instance the presenter already holds, the layout at NORMAL
      // priority, and the view manager read from the parent only now, on the first router() call.
      return new SavingsGoalEditNode(interactorProvider.get(), ViewDetails.Companion
          .PrioritizedViewDetails(R.layout.view_savings_goal_edit, Priority.NORMAL, presenters,
              viewsProvider), parent.viewManagerProvider.get());
    });
  }

  @Override
  public Router router() {
    // The first call builds the whole graph described above; later calls return the cached node.
    return routerProvider.get();
  }

  public static final class Builder implements SavingsGoalEditComponent.Builder {
    private final Provider<PermissionRequester> permissionRequesterProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<ExternalActions> savingsRepositoryProvider;

    private final Provider<ViewManager> viewManagerProvider;

    private String accountId;

    private ScannerView listener;

    public Builder(Provider<PermissionRequester> permissionRequesterProvider,
        Provider<AccountService> accountServiceProvider,
        Provider<ExternalActions> savingsRepositoryProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.permissionRequesterProvider = permissionRequesterProvider;
      this.accountServiceProvider = accountServiceProvider;
      this.savingsRepositoryProvider = savingsRepositoryProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder accountId(String accountId) {
      // checkNotNull throws NullPointerException at once on null; calling again replaces the
      // earlier id.
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    @Override
    public Builder listener(ScannerView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SavingsGoalEditComponent build() {
      // Throws IllegalStateException if either setter was never called. The same Builder can build
      // again, and each build gives a new component with its own scoped instances.
      Preconditions.checkBuilderRequirement(accountId, String.class);
      Preconditions.checkBuilderRequirement(listener, ScannerView.class);
      return new SavingsGoalEditComponentImpl(this, accountId, listener);
    }
  }
}
