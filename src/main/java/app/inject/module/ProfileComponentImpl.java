/*
 * Builds the profile node from four providers and takes no input for each build, so build can be
 * called at any time. Each construction creates one interactor and passes it to the router factory
 * in two roles. The router factory also gets the discovery requests, the customer selection
 * builder and the view manager. It also gets view details that join a presenter map keyed by
 * ProfileView with a single listener made from the selected customer.
 */
package app.inject.module;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.customer.selection.CustomerSelectionScreenBuilder;
import app.discovery2.DiscoveryRequestSource;
import app.expenses.ui.ProfileInteractorFactory;
import app.factories.core3.SelectedCustomer;
import app.providers.session.ProfileRouter;
import app.providers.session.ProfileView;
import app.providers.session.SessionRepositoryFactory;
import app.providers.session.SessionServiceFactory;
import app.providers.session.TokenFactory;
import com.belleto.mobile.business.customer.profile.ProfileInteractorImpl;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * {@link ProfileComponent} as the generated code would make it, through the first commit's
 * factories: for each build a new interactor (ProfileInteractorImpl), the profile's menu item
 * (ProfileViewImpl over the selected customer) with its presenter, and the router that opens the
 * customer selection screen below it. The parent hands in what the customer's node holds.
 */
public final class ProfileComponentImpl implements ProfileComponent {
  private final ProfileRouter router;

  private ProfileComponentImpl(Builder builder) {
    // This one instance fills both interactor parameters at the router factory call below, so
    // those two roles share state.
    ProfileInteractorImpl interactor = ProfileInteractorFactory.newInstance();
    // The map is wrapped in a Provider but resolved at once with get() below, so it is made
    // exactly once per component.
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(ProfileView.class, TokenFactory.create(interactor));
    // The provider itself is passed on, so selectedCustomer is read whenever the consumer asks for
    // the listeners, not at construction.
    Provider<Set<ViewListener>> views = () -> Collections.<ViewListener>singleton(
        SessionRepositoryFactory.create(builder.selectedCustomer.get()));
    this.router = SessionServiceFactory.create(builder.discoveryRequests.get(),
        builder.customerSelectionBuilder.get(), interactor, interactor,
        MultibindingFactory.provideInstance(presenters.get(), views), builder.viewManager.get());
  }

  @Override
  public ProfileRouter getState() {
    return router;
  }

  public static final class Builder implements ProfileComponent.ProfileComponentBuilder {
    private final Provider<? extends DiscoveryRequestSource> discoveryRequests;

    private final Provider<CustomerSelectionScreenBuilder> customerSelectionBuilder;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<ViewManager> viewManager;

    public Builder(Provider<? extends DiscoveryRequestSource> discoveryRequests,
        Provider<CustomerSelectionScreenBuilder> customerSelectionBuilder,
        Provider<SelectedCustomer> selectedCustomer, Provider<ViewManager> viewManager) {
      this.discoveryRequests = discoveryRequests;
      this.customerSelectionBuilder = customerSelectionBuilder;
      this.selectedCustomer = selectedCustomer;
      this.viewManager = viewManager;
    }

    @Override
    public ProfileComponent build() {
      // No inputs are checked here, and every call yields a new component with a new interactor
      // and router.
      return new ProfileComponentImpl(this);
    }
  }
}
