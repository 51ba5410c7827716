package notauth;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.notauth.NotAuthenticatedInteractorFactory;
import app.factories.core3.CustomerProfileRepository;
import app.feature3.FeatureRepository;
import app.login.plugins.CombinedPluginsFactory;
import app.login.plugins.CorePluginSetFactory;
import app.login.plugins.ExtraPluginSetFactory;
import app.router.StreamProvider;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import com.belleto.mobile.business.authentication.notauth.NotAuthenticatedInteractorImpl;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import loggedout.LoggedOutLayoutRes;
import prilaren.PluginRegistry;
import providers.SessionEntry;

/**
 * The component of the not-logged-in screen ({@link SessionEntry}: SessionRootRouter builds its
 * router while no one is logged in), written by hand in the form that Dagger generates: each
 * router it gives is a new {@link NotAuthenticatedRouter} over the logged-out layout, a root view
 * of its own (the session root above it has none), driven by NotAuthenticatedInteractorImpl, with
 * the logged-out plugin registry (CombinedPluginsFactory: the navigation items' plugins and the
 * recurring login's).
 */
public final class NotAuthenticatedComponentImpl implements SessionEntry {
  private final Provider<FeatureRepository> featureRepositoryProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethodProvider;

  private final Provider<ViewManager> viewManagerProvider;

  public NotAuthenticatedComponentImpl(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethodProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.preferredLoginMethodProvider = preferredLoginMethodProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public Router getRouter() {
    PluginRegistry pluginRegistry = CombinedPluginsFactory.combine(
        CorePluginSetFactory.provideSet(), ExtraPluginSetFactory.provideSet());
    f50.a_2<Set<ViewListener>> viewsProvider = Collections::emptySet;
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        LoggedOutLayoutRes.loggedOutLayout, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>emptyMap(), viewsProvider);
    NotAuthenticatedInteractorImpl interactor = NotAuthenticatedInteractorFactory.newInstance(
        featureRepositoryProvider.get(), customerProfileRepositoryProvider.get(),
        preferredLoginMethodProvider.get(), pluginRegistry);
    return new NotAuthenticatedRouter(interactor, viewDetails, viewManagerProvider.get());
  }
}
