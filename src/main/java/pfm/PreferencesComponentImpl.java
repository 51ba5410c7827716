package pfm;

import app.architect.Router;
import app.common.ViewManager;
import app.factories.core3.CustomerListView;
import app.factories.core3.SelectedCustomer;
import app.factories.pfm.PfmPreferencesInteractorFactory;
import app.overview.nodes.NodeView;
import app.overview.pfm.AccountsSource;
import app.preferences.PreferencesNode;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The implementation of {@link PreferencesComponent}, written by hand in the form that Dagger
 * generates for a subcomponent: the PFM preferences node (app.preferences.PreferencesNode, no view
 * of its own) over PfmPreferencesInteractorImpl, which onboards the selected customer to PFM at the
 * bank, or offboards an onboarded one, and reports to the preferences' listener.
 */
public final class PreferencesComponentImpl implements PreferencesComponent {
  private final Router router;

  private PreferencesComponentImpl(Builder builder) {
    this.router = new PreferencesNode(PfmPreferencesInteractorFactory.newInstance(
        builder.customerRepository.get(), builder.pfmOnboardingRepository.get(),
        builder.selectedCustomer.get(), builder.view), builder.viewManager.get());
  }

  @Override
  public Router router() {
    return router;
  }

  public static final class Builder implements PreferencesComponent.Builder {
    private final Provider<? extends CustomerListView> customerRepository;

    private final Provider<? extends AccountsSource> pfmOnboardingRepository;

    private final Provider<SelectedCustomer> selectedCustomer;

    private final Provider<ViewManager> viewManager;

    private NodeView view;

    public Builder(Provider<? extends CustomerListView> customerRepository,
        Provider<? extends AccountsSource> pfmOnboardingRepository,
        Provider<SelectedCustomer> selectedCustomer, Provider<ViewManager> viewManager) {
      this.customerRepository = customerRepository;
      this.pfmOnboardingRepository = pfmOnboardingRepository;
      this.selectedCustomer = selectedCustomer;
      this.viewManager = viewManager;
    }

    @Override
    public Builder view(NodeView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PreferencesComponent build() {
      Preconditions.checkBuilderRequirement(view, NodeView.class);
      return new PreferencesComponentImpl(this);
    }
  }
}
