/*
 * Builds the PIN onboarding intro's node eagerly, once per component. The builder holds two
 * providers from the enclosing scope plus the listener, and build checks the listener before
 * calling the private constructor. The constructor creates the interactor over the listener and
 * wraps it, with the layout, its presenter factory and a back-click view listener, into view
 * details. It then joins these with the view manager into the node that getState returns.
 */
package app.presenters.forms;

import app.architect.PresenterFactory;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.flows.PinOnboardingIntroNode;
import app.di.flows.PinOnboardingIntroPresenterFactory;
import app.di.flows.ObservableStateFactory;
import app.di.flows.ValidatedRequestFactory;
import app.navigation3.BriveVexIntroInteractorFactory;
import app.navigation3.NavigationListener;
import com.belleto.mobile.business.biometric.pin.onboarding.intro.BriveVexIntroInteractorImpl;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;

/**
 * {@link FormComponent} as the generated code would make it, through the first commit's factories:
 * the PIN onboarding's intro screen (BriveVexIntroInteractorImpl, its presenter and view on
 * view_pin_onboarding_intro), whose action and cancel are told to the given listener.
 */
public final class FormComponentImpl implements FormComponent {
  private final PinOnboardingIntroNode router;

  private FormComponentImpl(Builder builder, NavigationListener listener) {
    // One interactor serves both the presenter factory and the node, so they share its state.
    BriveVexIntroInteractorImpl interactor = BriveVexIntroInteractorFactory.newInstance(listener);
    // The view listener set comes from a lambda, so backClicks is read each time the set is asked
    // for, not here.
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        R.layout.view_pin_onboarding_intro, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>singletonMap(app.di.flows.PinOnboardingIntroView.class,
            PinOnboardingIntroPresenterFactory.of(interactor)),
        () -> Collections.<ViewListener>singleton(ObservableStateFactory.of(builder.backClicks.get())));
    this.router = ValidatedRequestFactory.of(interactor, viewDetails, builder.viewManager.get());
  }

  @Override
  public PinOnboardingIntroNode getState() {
    return router;
  }

  public static final class Builder implements FormComponent.FormComponentBuilder {
    private final Provider<? extends io.reactivex.Observable<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    private NavigationListener listener;

    public Builder(Provider<? extends io.reactivex.Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder withListener(NavigationListener listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public FormComponent build() {
      // Throws IllegalStateException when withListener was never called.
      Preconditions.checkBuilderRequirement(listener, NavigationListener.class);
      // Each build makes a new component with its own interactor.
      return new FormComponentImpl(this, listener);
    }
  }
}
