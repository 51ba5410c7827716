/*
 * Builds the biometric preferences' router once per component from the builder's providers and a
 * required navigator. The navigator feeds the interactor, and the presenter and the router share
 * that one interactor. The preference set is read from its provider once, so presenter and router
 * hold the same set. The view side maps the preferences' view contract to the presenter and
 * supplies one listener over the back clicks.
 */
package app.factory.plugins;

import app.architect.PresenterFactory;
import app.biometric10.BrisaTecInteractorFactory;
import app.brisatec.BiometricPreferencesPresenter;
import app.brisatec.BiometricPreferencesRouter;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.overview.nodes.NodeView;
import com.belleto.mobile.business.biometric.preferences.BrisaTecInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import preferences.ObservableFactory;
import preferences.PreferenceItemBase;
import preferences.PreferencesViewContract;

/**
 * {@link PluginComponent} as the generated code would make it, through the first commit's
 * factories: the biometric settings screen (BiometricPreferencesRouter over BrisaTecInteractorImpl, its
 * presenter listing the biometric items on the preferences' view), closed in the preferences that
 * open it (the navigator).
 */
public final class PluginComponentImpl implements PluginComponent {
  private final BiometricPreferencesRouter router;

  /**
   * Runs once per build; the preferences and the view manager are read here, so later changes in
   * what their providers return do not reach this component.
   */
  private PluginComponentImpl(Builder builder, NodeView navigator) {
    BrisaTecInteractorImpl interactor = BrisaTecInteractorFactory.newInstance(navigator);
    Set<PreferenceItemBase> preferences = builder.preferences.get();
    // The presenter map is built once, but the views provider builds a new singleton set, and
    // reads the back clicks again, each time it is called.
    ViewDetails viewDetails = HandlerRegistryFactory.newInstance(
        Collections.<Class<?>, PresenterFactory>singletonMap(PreferencesViewContract.class,
            new BiometricPreferencesPresenter(preferences, interactor)),
        () -> Collections.<ViewListener>singleton(ObservableFactory.newInstance(builder.backClicks.get())));
    // The same interactor fills two of the router's parameters, so both roles act on one shared
    // state.
    this.router = new BiometricPreferencesRouter(preferences, interactor, interactor, viewDetails, builder.viewManager.get());
  }

  @Override
  public BiometricPreferencesRouter getState() {
    // Returns the same router on every call.
    return router;
  }

  public static final class Builder implements PluginComponent.Builder {
    private final Provider<? extends Set<PreferenceItemBase>> preferences;

    private final Provider<? extends io.reactivex.Observable<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    /**
     * Set only through withNavigator; build throws an IllegalStateException while it is still
     * null.
     */
    private NodeView navigator;

    public Builder(Provider<? extends Set<PreferenceItemBase>> preferences,
        Provider<? extends io.reactivex.Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.preferences = preferences;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder withNavigator(NodeView navigator) {
      // A null navigator is rejected here with a NullPointerException instead of waiting for
      // build.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public PluginComponent build() {
      Preconditions.checkBuilderRequirement(navigator, NodeView.class);
      return new PluginComponentImpl(this, navigator);
    }
  }
}
