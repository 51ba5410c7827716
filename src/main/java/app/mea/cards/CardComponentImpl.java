/*
 * Builds the PIN onboarding node as soon as a component is made. The Builder holds the parent's
 * three providers and a required listener. build() checks the listener and calls the private
 * constructor, which takes one value from each provider and creates the interactor and the node at
 * once. getState() then hands back that same node.
 */
package app.mea.cards;

import app.biometric.pinentry.PinEntryNodeBuilder;
import app.brivevex.PinOnboardingNode;
import app.common.ViewManager;
import app.contract.BriveVexInteractorFactory;
import app.contract.Listener;
import app.di.flows.PinOnboardingIntroBuilderFactory;
import app.injection.PinEntryComponent;
import app.presenters.forms.FormComponent;
import com.belleto.mobile.business.biometric.pin.onboarding.BriveVexInteractorImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pinentry.PinEntryNodeBuilderFactory;

/**
 * {@link CardComponent} as the generated code would make it: the PIN onboarding's node
 * (PinOnboardingNode over BriveVexInteractorImpl), which shows its intro and then its PIN entry, and
 * tells the given listener when the onboarding ends.
 */
public final class CardComponentImpl implements CardComponent {
  private final PinOnboardingNode router;

  private CardComponentImpl(Builder builder, Listener listener) {
    // One interactor is made per component and fills three of the node's parameters below, so they
    // all share its state.
    BriveVexInteractorImpl interactor = BriveVexInteractorFactory.newInstance(listener);
    this.router = new PinOnboardingNode(PinOnboardingIntroBuilderFactory.of(builder.introBuilder.get()),
        PinEntryNodeBuilderFactory.newInstance(builder.pinEntryBuilder.get()), interactor, interactor, interactor,
        builder.viewManager.get());
  }

  @Override
  public PinOnboardingNode getState() {
    // The node is built in the constructor, so every call returns the same instance.
    return router;
  }

  /**
   * No provider is read until build(); each build() calls get() on all three again for the new
   * component.
   */
  public static final class Builder implements CardComponent.Builder {
    private final Provider<? extends FormComponent.FormComponentBuilder> introBuilder;

    private final Provider<? extends PinEntryComponent.Builder> pinEntryBuilder;

    private final Provider<ViewManager> viewManager;

    private Listener listener;

    public Builder(Provider<? extends FormComponent.FormComponentBuilder> introBuilder,
        Provider<? extends PinEntryComponent.Builder> pinEntryBuilder, Provider<ViewManager> viewManager) {
      this.introBuilder = introBuilder;
      this.pinEntryBuilder = pinEntryBuilder;
      this.viewManager = viewManager;
    }

    @Override
    public Builder setListener(Listener listener) {
      // A null listener is rejected here at once rather than at build().
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public CardComponent build() {
      // Throws if setListener was never called. The builder keeps its listener, so a second
      // build() makes another component with the same listener.
      Preconditions.checkBuilderRequirement(listener, Listener.class);
      return new CardComponentImpl(this, listener);
    }
  }
}
