/*
 * Supplies a new MPosOnboardingInteractorImpl on each get() by reading the single
 * LifecycleListener provider and passing its value through newInstance to the constructor.
 */
package app.base.lifecycle;

import dagger.internal.Factory;

import com.belleto.mobile.business.services.plugins.agreements.onboarding.mpos.MPosOnboardingInteractorImpl;

import javax.inject.Provider;

public final class MPosOnboardingInteractorFactory implements Factory<MPosOnboardingInteractorImpl> {
  public final Provider<LifecycleListener> coordinator;

  public MPosOnboardingInteractorFactory(Provider<LifecycleListener> coordinator) {
    this.coordinator = coordinator;
  }

  public static MPosOnboardingInteractorFactory create(Provider<LifecycleListener> coordinator) {
    return new MPosOnboardingInteractorFactory(coordinator);
  }

   public static MPosOnboardingInteractorImpl newInstance(LifecycleListener coordinator) {
    return new MPosOnboardingInteractorImpl(coordinator);
  }

  @Override
  public MPosOnboardingInteractorImpl get() {
    // The provider is read on every call, so whether interactors share one listener depends on how
    // that provider is scoped.
    return newInstance(coordinator.get());
  }
}
