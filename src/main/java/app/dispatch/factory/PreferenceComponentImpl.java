/*
 * A component is made through Builder. Parent carries the providers taken from the enclosing
 * component, setDependency supplies the preferences screen's NodeView, and build checks that this
 * was set before constructing. The constructor resolves the providers at build time and hands one
 * interactor to both the node and the user properties presenter. It keeps the resulting node,
 * which getState returns.
 */
package app.dispatch.factory;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.checks.CompositeCheckFactory;
import app.di.checks.BleedingEdgeNode;
import app.di.checks.StateCheckFactory;
import app.di.checks.UserPropertiesContract;
import app.di.checks.UserPropertiesPresenterFactory;
import app.di.firebase.FeatureToggleSource;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.firebase.RemoteConfigUpdater;
import app.obdelin.di.ObdeLinUserPreferenceInteractorFactory;
import app.overview.nodes.NodeView;
import com.belleto.mobile.business.firebase.obdelin.ObdeLinUserPreferenceInteractorImpl;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import java.util.Collections;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The bleeding edge user preference's component ({@link PreferenceComponent}), in the form of
 * Dagger's generated subcomponents: for each build a new interactor
 * (ObdeLinUserPreferenceInteractorImpl: the user properties kept by Firebase, the bleeding edge
 * switch), the user properties screen (UserPropertiesView, UserPropertiesPresenter) and its node,
 * with the preferences screen as the node's listener.
 */
public final class PreferenceComponentImpl implements PreferenceComponent {
  private final BleedingEdgeNode router;

  /**
   * All work happens here, eagerly. The toggle source, tracker, config updater and view manager
   * are read once per component, and the listener becomes the interactor's fourth argument.
   */
  private PreferenceComponentImpl(Parent parent, NodeView listener) {
    ObdeLinUserPreferenceInteractorImpl interactor = ObdeLinUserPreferenceInteractorFactory.newInstance(
        parent.featureToggleSource.get(), parent.firebaseAnalyticsTracker.get(),
        parent.remoteConfigUpdater.get(), listener);
    // The presenter map has a single key, UserPropertiesContract, bound to a presenter over the
    // same interactor that the node gets. The view listener supplier builds a new singleton set on
    // each call and reads backClicks each time.
    this.router = CompositeCheckFactory.of(interactor, PreferenceFactory.createPresenter(
        Collections.<Class<?>, PresenterFactory>singletonMap(UserPropertiesContract.class,
            UserPropertiesPresenterFactory.of(interactor)),
        () -> Collections.<ViewListener>singleton(StateCheckFactory.of(parent.backClicks.get()))),
        parent.viewManager.get());
  }

  @Override
  public BleedingEdgeNode getState() {
    // Always the node built in the constructor. No new node is made per call.
    return router;
  }

  /** What the component takes from the one that builds it. */
  public static final class Parent {
    /**
     * Package-private, so the component's constructor reads these providers directly. Only
     * backClicks is read again after construction, by the view listener supplier.
     */
    final Provider<? extends FeatureToggleSource> featureToggleSource;

    final Provider<? extends FirebaseAnalyticsTracker> firebaseAnalyticsTracker;

    final Provider<? extends RemoteConfigUpdater> remoteConfigUpdater;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<? extends FeatureToggleSource> featureToggleSource,
        Provider<? extends FirebaseAnalyticsTracker> firebaseAnalyticsTracker,
        Provider<? extends RemoteConfigUpdater> remoteConfigUpdater,
        Provider<? extends Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.featureToggleSource = featureToggleSource;
      this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
      this.remoteConfigUpdater = remoteConfigUpdater;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements PreferenceComponent.Builder {
    private final Parent parent;

    /**
     * Null until setDependency is called. build refuses to run while it is still null.
     */
    private NodeView listener;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setDependency(NodeView dependency) {
      // checkNotNull throws at once on a null argument, so null is never stored. A second call
      // replaces the earlier listener.
      this.listener = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public PreferenceComponent build() {
      // Throws IllegalStateException naming NodeView if setDependency was never called. Every
      // successful build makes a new component with its own interactor and node.
      Preconditions.checkBuilderRequirement(listener, NodeView.class);
      return new PreferenceComponentImpl(parent, listener);
    }
  }
}
