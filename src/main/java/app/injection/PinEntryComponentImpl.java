/*
 * Builds the PIN entry node of the PIN onboarding. The builder holds three providers and a
 * listener that must be set. The private constructor reads each provider once, makes one
 * interactor from the PIN set-up mapper and the listener, and packs the layout, priority,
 * presenter and back-click listener into view details. It then hands the interactor, details and
 * view manager to the node factory, and keeps the result as the router.
 */
package app.injection;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.pin.Dismissible;
import app.pin.PinEntryInteractorFactory;
import app.router.ResultMapper;
import com.belleto.mobile.business.biometric.pin.onboarding.entry.PinEntryInteractorImpl;
import dagger.internal.Preconditions;
import di.wallet.PinOnboardingResult;
import io.reactivex.Single;
import java.util.Collections;
import javax.inject.Provider;
import kotlin.Unit;
import pinentry.EnumConverterFactory;
import pinentry.PinEntryNodeFactory;
import pinentry.PinEntryPresenterFactory;
import security.biometric.BiometricAuthLayout;

/**
 * {@link PinEntryComponent} as the generated code would make it, through the first commit's
 * factories: the PIN entry of the PIN onboarding (PinEntryInteractorImpl over the PIN login's set-up,
 * its presenter, the two-page input view on biometric_pin_form and its node).
 */
public final class PinEntryComponentImpl implements PinEntryComponent {
  private final Router router;

  private PinEntryComponentImpl(Builder builder, Dismissible listener) {
    // This one interactor goes to both the presenter factory and the node factory, so the
    // presenter and the node share its state.
    PinEntryInteractorImpl interactor = PinEntryInteractorFactory.newInstance(builder.setUpPin.get(), listener);
    // Only the PinEntryView class gets a presenter. The back-click provider is read inside the
    // lambda, so it is read only when the view listeners are asked for, not during construction.
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        BiometricAuthLayout.formLayout, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>singletonMap(app.biometric.pinentry.PinEntryView.class,
            PinEntryPresenterFactory.newInstance(interactor)),
        () -> Collections.<ViewListener>singleton(EnumConverterFactory.newInstance(
            b40.o_2.from(builder.backClicks.get()))));
    // The node is made once per build, so each build gives a new router, and router() returns that
    // same instance on every call.
    this.router = PinEntryNodeFactory.newInstance(interactor, viewDetails, builder.viewManager.get());
  }

  @Override
  public Router router() {
    return router;
  }

  public static final class Builder implements PinEntryComponent.Builder {
    private final Provider<? extends ResultMapper<String, Single<PinOnboardingResult>>> setUpPin;

    private final Provider<? extends io.reactivex.Observable<Unit>> backClicks;

    private final Provider<ViewManager> viewManager;

    private Dismissible listener;

    public Builder(Provider<? extends ResultMapper<String, Single<PinOnboardingResult>>> setUpPin,
        Provider<? extends io.reactivex.Observable<Unit>> backClicks, Provider<ViewManager> viewManager) {
      this.setUpPin = setUpPin;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }

    @Override
    public Builder listener(Dismissible listener) {
      // A null listener throws here at once, not later in build.
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public PinEntryComponent build() {
      // Throws IllegalStateException if listener was never called.
      Preconditions.checkBuilderRequirement(listener, Dismissible.class);
      return new PinEntryComponentImpl(this, listener);
    }
  }
}
