/*
 * Builds the widget configuration node's objects on demand. The builder keeps the parent's
 * providers and a listener that must be set. The component memoizes an interactor, a presenter
 * over it and a router over both. Nothing is created until router() is first called. That call
 * builds the router, which pulls the presenter, which pulls the interactor, so all three share one
 * interactor. Each build() yields a separate set of objects with its own interactor.
 */
package widgetcomponent;

import account.selection.AccountService;
import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.device3.LifecycleSource;
import app.factories.core3.CustomerListView;
import app.widget.configuration.WidgetConfigurationPresenter;
import app.widget.configuration.WidgetConfigurationRouter;
import app.widget.configuration.WidgetConfigurationView;
import app.widget4.WidgetConfigurationInteractorFactory;
import app.widget4.WidgetRepository;
import b40.o_2;
import com.belleto.mobile.business.widget.configuration.WidgetConfigurationInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import prilaren.PluginHost;
import widgetconfiguration.WidgetConfigurationPresenterFactory;
import widgetconfiguration.WidgetConfigurationRouterFactory;
import widgetconfiguration.WidgetConfigurationScreenFactory;

/**
 * The widget configuration node's component (WidgetConfigurationNodeBuilder), written in the form
 * of Dagger's generated subcomponents: one interactor over the widget's store, the accounts, the
 * customers and the activity's lifecycle, told to the listener when the configuration ends; its
 * presenter; and a new configuration screen (view_widget_configuration) each time the node's view
 * is created, as a screen of its own over the logged-in navigation (HIGH, as the session's other
 * on-demand screen, the onboarding: the navigation enters after it).
 */
public final class WidgetConfigurationComponentImpl implements NodeComponent {
  /**
   * Memoized, so the presenter and the router hold the same interactor instance.
   */
  private final Provider<WidgetConfigurationInteractorImpl> interactorProvider;

  private final Provider<WidgetConfigurationPresenter> presenterProvider;

  private final Provider<WidgetConfigurationRouter> routerProvider;

  private WidgetConfigurationComponentImpl(Builder parent, PluginHost listener) {
    // The parent's four providers are handed on as providers, not as values. The listener is
    // wrapped as a provider that always returns it.
    this.interactorProvider = DoubleCheck.provider(WidgetConfigurationInteractorFactory.create(
        parent.widgetRepositoryProvider, parent.accountServiceProvider, parent.customerListProvider,
        parent.lifecycleSourceProvider, InstanceFactory.create(listener)));
    // interactorProvider::get defers to the memoized interactor, so this presenter reuses it and
    // does not build a second one.
    this.presenterProvider = DoubleCheck.provider(
        WidgetConfigurationPresenterFactory.create(interactorProvider::get));
    // Not memoized: every get() builds a one-element set and reads the back-click provider again,
    // so each request gets a new screen object.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        WidgetConfigurationScreenFactory.newInstance(parent.backClicksProvider.get()));
    // The router is assembled inside this lambda so that the presenter, the interactor, the
    // executor and the view manager are fetched on the first router() call, not in the
    // constructor.
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(WidgetConfigurationView.class, presenterProvider.get());
      ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
          R.layout.view_widget_configuration, Priority.HIGH, presenters, viewsProvider);
      return WidgetConfigurationRouterFactory.newInstance(parent.activityExecutorProvider.get(),
          interactorProvider.get(), viewDetails, parent.viewManagerProvider.get());
    });
  }

  @Override
  public WidgetConfigurationRouter router() {
    // The first call builds the router, and every later call returns that same instance.
    return routerProvider.get();
  }

  public static final class Builder implements NodeComponent.NodeComponentBuilder {
    private final Provider<WidgetRepository> widgetRepositoryProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<CustomerListView> customerListProvider;

    private final Provider<LifecycleSource> lifecycleSourceProvider;

    private final Provider<ActivityExecutor> activityExecutorProvider;

    private final Provider<o_2<Unit>> backClicksProvider;

    private final Provider<ViewManager> viewManagerProvider;

    /**
     * Null until listener() sets it; build() refuses to run while it is still null.
     */
    private PluginHost listener;

    public Builder(Provider<WidgetRepository> widgetRepositoryProvider,
        Provider<AccountService> accountServiceProvider,
        Provider<CustomerListView> customerListProvider,
        Provider<LifecycleSource> lifecycleSourceProvider,
        Provider<ActivityExecutor> activityExecutorProvider, Provider<o_2<Unit>> backClicksProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.widgetRepositoryProvider = widgetRepositoryProvider;
      this.accountServiceProvider = accountServiceProvider;
      this.customerListProvider = customerListProvider;
      this.lifecycleSourceProvider = lifecycleSourceProvider;
      this.activityExecutorProvider = activityExecutorProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(PluginHost listener) {
      // checkNotNull throws NullPointerException here on a null listener, so the failure does not
      // surface later inside the interactor.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public NodeComponent build() {
      // Throws IllegalStateException when listener() was never called.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      // The builder itself serves as the parent, and its provider fields are final. The listener
      // is captured at this moment, so a later listener() call on this builder does not reach a
      // component already built.
      return new WidgetConfigurationComponentImpl(this, listener);
    }
  }
}
