/*
 * Builds the force update screen's router once, in the constructor, from providers that the parent
 * hands to the Builder. One interactor is made from the device repository, the analytics tracker
 * and the listener. That interactor is shared by the presenter factory keyed to ForceUpdateView
 * and by the router. The screen's ViewDetails, with its layout, priority, presenter map and view
 * listeners, also goes into the router. build() checks that a listener was set before it runs the
 * constructor, and router() then returns that one router.
 */
package forceupdate;

import android.app.Application;
import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.session.ForceUpdateRouter;
import app.di.session.ForceUpdateView;
import app.di.session.SessionEventFactory;
import app.di.session.SessionFactory;
import app.di.session.SessionStoreFactory;
import com.belleto.mobile.business.update.ForceUpdateInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import listeners.ForceUpdateInteractorFactory;
import lv.belleto.mobile.R;
import prilaren.PluginHost;

/**
 * {@link ForceUpdateComponent} as the generated code would make it, through the first commit's
 * factories: for each build a new interactor (ForceUpdateInteractorImpl, which compares the
 * remote minimum version with the app's), presenter, screen and router, bound to the plug-in host
 * given as listener. The parent hands in what the app component holds.
 */
public final class ForceUpdateComponentImpl implements ForceUpdateComponent {
  /**
   * Made once per component, so every router() call on the same component returns this instance.
   */
  private final ForceUpdateRouter router;

  /**
   * The interactor comes first because both the presenter factory and the router take it, and
   * viewDetails must exist before the router is made.
   */
  private ForceUpdateComponentImpl(Builder builder, PluginHost listener) {
    ForceUpdateInteractorImpl interactor = ForceUpdateInteractorFactory.newInstance(
        builder.deviceRepository.get(), builder.firebaseRepository.get(), listener);
    // A lambda rather than a fixed set: each get() builds a new singleton set with a fresh
    // SessionFactory instance.
    Provider<Set<ViewListener>> views =
        () -> Collections.<ViewListener>singleton(SessionFactory.newInstance());
    // Ties the force update layout to HIGH priority and keys ForceUpdateView's class to the
    // presenter factory that holds the shared interactor.
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        R.layout.view_force_update, Priority.HIGH,
        Collections.<Class<?>, PresenterFactory>singletonMap(ForceUpdateView.class,
            SessionEventFactory.newInstance(interactor)),
        views);
    this.router = SessionStoreFactory.newInstance(builder.application.get(), interactor, viewDetails,
        builder.viewManager.get());
  }

  @Override
  public ForceUpdateRouter router() {
    return router;
  }

  public static final class Builder implements ForceUpdateComponent.ComponentBuilder {
    private final Provider<Application> application;

    private final Provider<DeviceRepository> deviceRepository;

    private final Provider<FirebaseAnalyticsTracker> firebaseRepository;

    private final Provider<ViewManager> viewManager;

    /**
     * Stays null until listener() is called; build() refuses to run before then.
     */
    private PluginHost listener;

    public Builder(Provider<Application> application, Provider<DeviceRepository> deviceRepository,
        Provider<FirebaseAnalyticsTracker> firebaseRepository, Provider<ViewManager> viewManager) {
      this.application = application;
      this.deviceRepository = deviceRepository;
      this.firebaseRepository = firebaseRepository;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(PluginHost listener) {
      // A null argument fails here with an exception, so the field is never set to null through
      // this method.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public ForceUpdateComponent build() {
      // Throws IllegalStateException if listener() was never called.
      Preconditions.checkBuilderRequirement(listener, PluginHost.class);
      // Each call makes a new component, with its own interactor and router; a second build on the
      // same builder reuses the listener already set.
      return new ForceUpdateComponentImpl(this, listener);
    }
  }
}
