/*
 * Builds a new MposOnboardingPresenter on each get() by asking the stored provider for a
 * LifecycleView and handing it to the presenter constructor through newInstance(). newInstance()
 * also accepts a view supplied directly.
 */
package di.payments;

import dagger.internal.Factory;

import app.base.lifecycle.LifecycleView;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<MposOnboardingPresenter> {
  public final Provider<LifecycleView> provider;

  public PaymentRepositoryFactory(Provider<LifecycleView> provider) {
    this.provider = provider;
  }

  public static PaymentRepositoryFactory create(Provider<LifecycleView> provider) {
    return new PaymentRepositoryFactory(provider);
  }

  public static MposOnboardingPresenter newInstance(LifecycleView view) {
    return new MposOnboardingPresenter(view);
  }

  @Override
  public MposOnboardingPresenter get() {
    return newInstance(provider.get());
  }
}
