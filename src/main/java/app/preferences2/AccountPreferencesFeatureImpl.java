package app.preferences2;

import account.preferences.AccountPreferencesAccessPresenterFactory;
import account.preferences.AccountPreferencesAccessView;
import account.preferences.AccountPreferencesRouter;
import account.preferences.AccountPreferencesRouterFactory;
import account.preferences.EmptyFactory;
import accountselection.AccountSelectionView;
import app.accountpreferences.AccountPreferencesAccessInteractorFactory;
import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.inject.module.MultibindingFactory;
import app.overview.accountpreferences.PaymentFactory;
import com.belleto.mobile.business.overview.account.preferences.access.AccountPreferencesAccessInteractorImpl;
import feature.plugins.PluginsComponent;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The account preferences' access ({@link AccountPreferencesFeature}: AccountPreferencesComponent
 * builds it for the detailed overview's general plug-ins), written by hand in the form that Dagger
 * generates: the menu item on the detailed overview's toolbar (AccountPreferencesViewImpl) with its
 * presenter, AccountPreferencesAccessInteractorImpl over the overview's selected account, and its
 * router AccountPreferencesRouter, which opens the selected account's preferences screen
 * (AccountPreferencesNodeBuilder) and closes it when the screen is done.
 */
public final class AccountPreferencesFeatureImpl implements AccountPreferencesFeature {
  private final AccountPreferencesRouter router;

  private AccountPreferencesFeatureImpl(Builder builder) {
    AccountPreferencesAccessInteractorImpl interactor =
        AccountPreferencesAccessInteractorFactory.newInstance(builder.selection.get());
    Provider<Map<Class<?>, PresenterFactory>> presenters = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(AccountPreferencesAccessView.class,
            AccountPreferencesAccessPresenterFactory.newInstance(interactor));
    Provider<Set<ViewListener>> views =
        () -> Collections.<ViewListener>singleton(EmptyFactory.newInstance());
    this.router = AccountPreferencesRouterFactory.newInstance(
        PaymentFactory.create(builder.preferences.get()), interactor, interactor,
        MultibindingFactory.provideInstance(presenters.get(), views), builder.viewManager.get());
  }

  @Override
  public AccountPreferencesRouter getState() {
    return router;
  }

  /**
   * The builder that AccountPreferencesComponent builds through, made by the detailed overview:
   * its account selection, the account preferences screen's builder and the view manager.
   */
  public static final class Builder implements AccountPreferencesFeature.AccountPreferencesFeatureBuilder {
    private final Provider<? extends AccountSelectionView> selection;

    private final Provider<? extends PluginsComponent.PluginsComponentFactory> preferences;

    private final Provider<ViewManager> viewManager;

    public Builder(Provider<? extends AccountSelectionView> selection,
        Provider<? extends PluginsComponent.PluginsComponentFactory> preferences,
        Provider<ViewManager> viewManager) {
      this.selection = selection;
      this.preferences = preferences;
      this.viewManager = viewManager;
    }

    @Override
    public AccountPreferencesFeature build() {
      return new AccountPreferencesFeatureImpl(this);
    }
  }
}
