/*
 * Assembles a PreferencesNode from six parts: a ChangeLanguageRouterBuilder, the set of preference
 * items, a NodeView, a router interactor, view details and a view manager. The constructor and
 * create() keep the providers untouched; only get() reads them, once each and in constructor
 * order, then hands the values to newInstance for the single constructor call. Every get()
 * therefore returns a new node.
 */
package preferences;

import dagger.internal.Factory;
import app.accounts.factory.ChangeLanguageRouterBuilder;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.overview.nodes.NodeView;
import app.router.RouterInteractor;
import javax.inject.Provider;
import java.util.Set;

public final class SessionFactory implements Factory<PreferencesNode> {
  public final Provider<ChangeLanguageRouterBuilder> changeLanguageRouterBuilderProvider;

  /**
   * This set has the same element type as the one given to PreferencesPresenter in
   * RegistryFactory; whether both receive the same set instance depends on how the provider is
   * bound.
   */
  public final Provider<Set<PreferenceItemBase>> setProvider;

  public final Provider<NodeView> nodeViewProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public SessionFactory(Provider<ChangeLanguageRouterBuilder> changeLanguageRouterBuilderProvider, Provider<Set<PreferenceItemBase>> setProvider,
      Provider<NodeView> nodeViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    this.changeLanguageRouterBuilderProvider = changeLanguageRouterBuilderProvider;
    this.setProvider = setProvider;
    this.nodeViewProvider = nodeViewProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static SessionFactory create(Provider<ChangeLanguageRouterBuilder> changeLanguageRouterBuilderProvider,
      Provider<Set<PreferenceItemBase>> setProvider, Provider<NodeView> nodeViewProvider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
    return new SessionFactory(changeLanguageRouterBuilderProvider, setProvider, nodeViewProvider, routerInteractorProvider, viewDetailsProvider,viewManagerProvider);
  }

  /**
   * Parameter names such as viewHolderProvider and coordinator do not match their types; keep the
   * argument order in step with the PreferencesNode constructor, where ViewDetails is fifth and
   * ViewManager sixth.
   */
  public static PreferencesNode newInstance(ChangeLanguageRouterBuilder changeLanguageRouterBuilder,
      Set<PreferenceItemBase> set, NodeView nodeView, RouterInteractor<?> router, ViewDetails viewHolderProvider, ViewManager coordinator) {
    return new PreferencesNode(changeLanguageRouterBuilder, set, nodeView, router, viewHolderProvider,coordinator);
  }

  @Override
  public PreferencesNode get() {
    return newInstance(changeLanguageRouterBuilderProvider.get(), setProvider.get(), nodeViewProvider.get(), routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }
}
