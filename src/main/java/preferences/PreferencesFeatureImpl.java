/*
 * Wires the preferences node lazily. The builder keeps the outer providers and the listener, and
 * build checks the listener before making a component. The first getState call builds the node,
 * which pulls in the interactor and the view details. One interactor per component serves the
 * presenter and both interactor-typed arguments of the node factory.
 */
package preferences;

import app.accounts.factory.ChangeLanguageRouterBuilder;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.firebase.FeatureToggleSource;
import app.language.LanguageComponent;
import app.overview.nodes.PreferencesInteractorFactory;
import app.overview.nodes.ReloadableView;
import app.router.StreamProvider;
import com.belleto.mobile.business.preferences.PreferencesInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import i10.PreferencesFeature;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * The preferences screen's component ({@link PreferencesFeature}: PreferenceNodeBuilder builds it
 * with the listener the screen reports to), written by hand in the form that Dagger generates: its
 * state is PreferencesNode over PreferencesInteractorImpl, with PreferencesFragment and its
 * presenter listing the preferences of the set the features contribute, by category.
 */
public final class PreferencesFeatureImpl implements PreferencesFeature {
  private final Provider<PreferencesNode> nodeProvider;

  private PreferencesFeatureImpl(Builder parent, ReloadableView listener) {
    // The listener is fixed per component, so it is wrapped in a lambda provider to fit the
    // generated factory's Provider parameters. DoubleCheck keeps a single interactor.
    Provider<PreferencesInteractorImpl> interactorProvider = DoubleCheck.provider(
        PreferencesInteractorFactory.create(parent.featureToggleSourceProvider, () -> listener,
            parent.appServicesEnabledProvider));
    // Not memoized: each get makes a new presenter factory and calls the preferences provider
    // again, but it always uses the same memoized interactor.
    Provider<Map<Class<?>, PresenterFactory>> presentersProvider = () -> Collections
        .<Class<?>, PresenterFactory>singletonMap(PreferencesViewContract.class,
            RegistryFactory.newInstance(parent.preferencesProvider.get(), interactorProvider.get()));
    // Memoized, but the inner lambda makes a new back-click view for each request of the view set.
    // The layout is shown at NORMAL priority.
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_preferences,
            app.common.Priority.NORMAL, presentersProvider.get(),
            () -> Collections.<ViewListener>singleton(
                ObservableFactory.newInstance(parent.backClicksProvider.get()))));
    // The interactor is passed twice as separate method references, and both return the same
    // memoized instance. The language lambda makes a new ChangeLanguageRouterBuilder on each of
    // its gets.
    this.nodeProvider = DoubleCheck.provider(SessionFactory.create(
        () -> new ChangeLanguageRouterBuilder(parent.languageFactoryProvider.get()),
        parent.preferencesProvider, interactorProvider::get, interactorProvider::get,
        viewDetailsProvider, parent.viewManagerProvider));
  }

  @Override
  public Router getState() {
    return nodeProvider.get();
  }

  /** The builder that PreferenceNodeBuilder fills (ModelFactory's Config); each build makes a new component. */
  public static final class Builder implements PreferencesFeature.Config {
    /**
     * Package-private so the component's constructor can read them. They are providers, so nothing
     * is fetched until the node is built.
     */
    final Provider<FeatureToggleSource> featureToggleSourceProvider;
    final Provider<StreamProvider<Observable<Boolean>>> appServicesEnabledProvider;
    final Provider<Set<PreferenceItemBase>> preferencesProvider;
    final Provider<LanguageComponent.Factory> languageFactoryProvider;
    final Provider<? extends Observable<Unit>> backClicksProvider;
    final Provider<ViewManager> viewManagerProvider;

    private ReloadableView listener;

    public Builder(Provider<FeatureToggleSource> featureToggleSourceProvider,
        Provider<StreamProvider<Observable<Boolean>>> appServicesEnabledProvider,
        Provider<Set<PreferenceItemBase>> preferencesProvider,
        Provider<LanguageComponent.Factory> languageFactoryProvider,
        Provider<? extends Observable<Unit>> backClicksProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.featureToggleSourceProvider = featureToggleSourceProvider;
      this.appServicesEnabledProvider = appServicesEnabledProvider;
      this.preferencesProvider = preferencesProvider;
      this.languageFactoryProvider = languageFactoryProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder listener(ReloadableView listener) {
      // A null listener is rejected here with NullPointerException. If listener was never called,
      // build throws IllegalStateException naming ReloadableView.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PreferencesFeature build() {
      Preconditions.checkBuilderRequirement(listener, ReloadableView.class);
      return new PreferencesFeatureImpl(this, listener);
    }
  }
}
