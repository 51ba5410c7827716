/*
 * Builds the phone-number alias resolving by hand: the Builder collects the listener, alias
 * source, phone number and payment description, refuses a null or missing one, and passes them
 * with the Parent's providers to the constructor. The constructor chains memoized providers
 * (resolver, interactor, presenter, view details) into the router that build() hands out. The
 * resolver, interactor and screen are made only when build() first asks for the router. The
 * invitation builder is made at once, but it holds providers, so the invitation's own dependencies
 * are fetched only when it is built.
 */
package aliasresolving;

import alias3.AliasResolvingInteractorFactory;
import alias3.AliasResolvingListener;
import android.app.Application;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.di.network2.AliasResolvingNode;
import app.di.network2.AliasResolvingUi;
import app.di.network2.NetworkSessionFactory;
import app.di.network2.AliasInvitationNode;
import app.di.network2.ResponseMapperFactory;
import app.di.network2.RetrofitServiceFactory;
import app.factories.core3.SelectedCustomer;
import app.locale.CountryEndpointDelegate;
import app.transfer.search.TransferSearchService;
import com.belleto.mobile.business.transfer.alias.AliasResolvingInteractorImpl;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.Optional;
import invitation.AliasInvitationComponentImpl;
import b40.o_2;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import obnevik.AliasInvitationNodeBuilder;
import transfer.alias.AliasResolver;

/**
 * The phone-number alias resolving's component ({@link AliasResolvingComponent}, built through
 * app.di.network2.AliasResolvingBuilder), written by hand in the form that Dagger generates: its
 * node (AliasInvitationNode) over AliasResolvingInteractorImpl, which asks the bank's transfer search
 * (AliasResolver: the number with the PHONE hint) for the account linked to the phone number and
 * hands its payment to the listener; a number that no account is linked to opens the invitation
 * (invitation.AliasInvitationComponentImpl). The screen (AliasResolvingView, layout
 * view_loading_with_error) shows the loading and the errors, with retry and back.
 */
public final class AliasResolvingComponentImpl implements AliasResolvingComponent {
  /**
   * Memoized by DoubleCheck, so each call of build() returns the same router.
   */
  private final Provider<AliasInvitationNode> routerProvider;

  private AliasResolvingComponentImpl(Parent parent, AliasResolvingListener listener,
      Optional<String> aliasSource, String phoneNumber, String paymentDescription) {
    // A single resolver serves both the resolving interactor and the invitation builder below,
    // which get it through this memoized provider.
    Provider<AliasResolver> resolverProvider = DoubleCheck.provider(() -> new AliasResolver(
        parent.configuration.get(), parent.searchService.get(), parent.moshi.get()));
    // Memoized, so the two interactor arguments passed to the router below are one and the same
    // instance.
    Provider<AliasResolvingInteractorImpl> interactorProvider = DoubleCheck.provider(
        () -> AliasResolvingInteractorFactory.newInstance(resolverProvider.get(),
            parent.selectedCustomer.get(), aliasSource, phoneNumber, paymentDescription, listener));
    Provider<AliasResolvingNode> presenterProvider = DoubleCheck.provider(
        () -> ResponseMapperFactory.newInstance(interactorProvider.get()));
    // Not memoized: each get() makes a new set with a new back-press view listener.
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        RetrofitServiceFactory.newInstance(parent.backClicks.get()));
    // The loading-with-error layout at NORMAL priority, its AliasResolvingUi part presented by the
    // memoized presenter.
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_loading_with_error,
            Priority.NORMAL, Collections.<Class<?>, PresenterFactory>singletonMap(
                AliasResolvingUi.class, presenterProvider.get()), viewsProvider));
    // The invitation takes the same phone number, alias source and resolver as the resolving, so
    // it invites the number that could not be resolved.
    AliasInvitationNodeBuilder invitation = new AliasInvitationNodeBuilder(new AliasInvitationComponentImpl.Builder(
        parent.viewManager, parent.application, parent.activityExecutor, parent.backClicks,
        resolverProvider, aliasSource, phoneNumber, parent.selectedCustomer));
    // The interactor fills two of the router's roles, and the invitation builder goes with them
    // for the case that the number has no linked account.
    this.routerProvider = DoubleCheck.provider(() -> NetworkSessionFactory.newInstance(invitation,
        interactorProvider.get(), interactorProvider.get(), viewDetailsProvider.get(),
        parent.viewManager.get()));
  }

  /**
   * Only the first call builds the chain; later calls get the same router.
   */
  @Override
  public Router build() {
    return routerProvider.get();
  }

  /**
   * What the resolving takes from the transfer item: the view manager, the bank's address, its
   * transfer search and JSON mapper, the customer, the back presses, and for the invitation the
   * application and the activity (to share it).
   */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<CountryEndpointDelegate> configuration;

    final Provider<TransferSearchService> searchService;

    final Provider<Moshi> moshi;

    final Provider<SelectedCustomer> selectedCustomer;

    /**
     * Used both by the resolving screen's view listener and by the invitation.
     */
    final Provider<o_2<Unit>> backClicks;

    final Provider<Application> application;

    final Provider<ActivityExecutor> activityExecutor;

    public Parent(Provider<ViewManager> viewManager, Provider<CountryEndpointDelegate> configuration,
        Provider<TransferSearchService> searchService, Provider<Moshi> moshi,
        Provider<SelectedCustomer> selectedCustomer, Provider<o_2<Unit>> backClicks,
        Provider<Application> application, Provider<ActivityExecutor> activityExecutor) {
      this.viewManager = viewManager;
      this.configuration = configuration;
      this.searchService = searchService;
      this.moshi = moshi;
      this.selectedCustomer = selectedCustomer;
      this.backClicks = backClicks;
      this.application = application;
      this.activityExecutor = activityExecutor;
    }
  }

  /**
   * Each setter rejects null at once; build() then checks that all four were set.
   */
  public static final class Builder implements AliasResolvingComponent.ComponentBuilder {
    private final Parent parent;

    private AliasResolvingListener listener;

    private Optional<String> aliasSource;

    private String phoneNumber;

    private String paymentDescription;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(AliasResolvingListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder aliasSource(Optional<String> aliasSource) {
      this.aliasSource = Preconditions.checkNotNull(aliasSource);
      return this;
    }

    @Override
    public Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = Preconditions.checkNotNull(phoneNumber);
      return this;
    }

    @Override
    public Builder paymentDescription(String paymentDescription) {
      this.paymentDescription = Preconditions.checkNotNull(paymentDescription);
      return this;
    }

    /**
     * Dagger's checkBuilderRequirement throws IllegalStateException for the first requirement that
     * was never set.
     */
    @Override
    public AliasResolvingComponent build() {
      Preconditions.checkBuilderRequirement(listener, AliasResolvingListener.class);
      Preconditions.checkBuilderRequirement(aliasSource, Optional.class);
      Preconditions.checkBuilderRequirement(phoneNumber, String.class);
      Preconditions.checkBuilderRequirement(paymentDescription, String.class);
      // Every call makes a new component with its own providers, so two builds give two
      // independent routers.
      return new AliasResolvingComponentImpl(parent, listener, aliasSource, phoneNumber, paymentDescription);
    }
  }
}
