package invitation;

import alias.AliasComponent;
import alias3.AliasResolvingInteractor;
import android.app.Application;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.cydetix.ConfirmationListener;
import app.cydetix.ObneVikInteractorFactory;
import app.device2.ActivityExecutor;
import app.factories.core3.SelectedCustomer;
import b40.o_2;
import com.belleto.mobile.business.transfer.alias.invitation.ObneVikInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.Optional;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import obnevik.ApplicationFactory;
import obnevik.LoggerFactory;
import obnevik.AliasInvitationPresenter;
import obnevik.AliasInvitationRouter;
import obnevik.AliasInvitationScreen;
import obnevik.RouterFactory;

/**
 * The alias invitation's component ({@link AliasComponent}, built through
 * obnevik.AliasInvitationNodeBuilder when a phone number resolves to no account), written by hand in the
 * form that Dagger generates: its node (AliasInvitationRouter) over ObneVikInteractorImpl; the screen
 * (AliasInvitationView, layout view_alias_invitation) names the number (and the contact) that is not
 * registered, and its button shares an invitation with the bank's link to register.
 */
public final class AliasInvitationComponentImpl implements AliasComponent {
  private final Provider<AliasInvitationRouter> routerProvider;

  private AliasInvitationComponentImpl(Builder builder, ConfirmationListener listener) {
    Provider<ObneVikInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> ObneVikInteractorFactory.newInstance(builder.aliasResolving.get(), builder.phoneContactName,
            builder.phoneNumber, builder.selectedCustomer.get(), listener));
    Provider<AliasInvitationPresenter> presenterProvider = DoubleCheck.provider(
        () -> RouterFactory.newInstance(interactorProvider.get()));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        LoggerFactory.newInstance(builder.backClicks.get()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_alias_invitation,
            Priority.NORMAL, Collections.<Class<?>, PresenterFactory>singletonMap(
                AliasInvitationScreen.class, presenterProvider.get()), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ApplicationFactory.newInstance(
        builder.activityExecutor.get(), builder.application.get(), interactorProvider.get(),
        viewDetailsProvider.get(), builder.viewManager.get()));
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /**
   * The builder that AliasInvitationNodeBuilder builds the invitation through; what it takes beside the
   * listener comes from the alias resolving that opens it: its phone number and contact's name,
   * its resolver (the bank's link to register) and the customer.
   */
  public static final class Builder implements AliasInvitationComponent.Builder {
    final Provider<ViewManager> viewManager;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    final Provider<o_2<Unit>> backClicks;

    final Provider<? extends AliasResolvingInteractor> aliasResolving;

    final Optional<String> phoneContactName;

    final String phoneNumber;

    final Provider<SelectedCustomer> selectedCustomer;

    private ConfirmationListener listener;

    public Builder(Provider<ViewManager> viewManager, Provider<Application> application,
        Provider<ActivityExecutor> activityExecutor, Provider<o_2<Unit>> backClicks,
        Provider<? extends AliasResolvingInteractor> aliasResolving, Optional<String> phoneContactName,
        String phoneNumber, Provider<SelectedCustomer> selectedCustomer) {
      this.viewManager = viewManager;
      this.application = application;
      this.activityExecutor = activityExecutor;
      this.backClicks = backClicks;
      this.aliasResolving = aliasResolving;
      this.phoneContactName = phoneContactName;
      this.phoneNumber = phoneNumber;
      this.selectedCustomer = selectedCustomer;
    }

    @Override
    public Builder listener(ConfirmationListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public AliasComponent build() {
      Preconditions.checkBuilderRequirement(listener, ConfirmationListener.class);
      return new AliasInvitationComponentImpl(this, listener);
    }
  }
}
