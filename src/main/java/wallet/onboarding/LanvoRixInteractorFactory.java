/*
 * Supplies LanvoRixInteractorImpl objects to Dagger. The onboarding repository, steps, listener,
 * an enabled flag and two stream providers are all held as providers. get() reads each of them
 * once, in constructor order, and newInstance builds the interactor from the results. The flag
 * arrives as a boxed Boolean but is passed on as a primitive boolean.
 */
package wallet.onboarding;

import dagger.internal.Factory;

import app.onboarding3.OnboardingRepository;
import app.router.StreamProvider;
import app.wallet4.WalletPreconditionResult;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl;

import javax.inject.Provider;

/**
 * Builds a new LanvoRixInteractorImpl on each get() from six providers.
 */
public final class LanvoRixInteractorFactory implements Factory<LanvoRixInteractorImpl> {
  public final Provider<OnboardingRepository> sessionProvider;

  public final Provider<OnboardingSteps> accountProvider;

  public final Provider<OnboardingListener> resourceProvider;

  /**
   * This provider must not return null. get() unboxes its Boolean into newInstance's boolean
   * parameter, and a null there throws NullPointerException before the interactor is built.
   */
  public final Provider<Boolean> enabledProvider;

  public final Provider<StreamProvider<Single<WalletPreconditionResult>>> stepsProvider;

  public final Provider<StreamProvider<Completable>> flowProvider;

  public LanvoRixInteractorFactory(Provider<OnboardingRepository> sessionProvider,
      Provider<OnboardingSteps> accountProvider, Provider<OnboardingListener> resourceProvider,
      Provider<Boolean> enabledProvider,
      Provider<StreamProvider<Single<WalletPreconditionResult>>> stepsProvider,
      Provider<StreamProvider<Completable>> flowProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.resourceProvider = resourceProvider;
    this.enabledProvider = enabledProvider;
    this.stepsProvider = stepsProvider;
    this.flowProvider = flowProvider;
  }

  public static LanvoRixInteractorFactory create(
      Provider<OnboardingRepository> sessionProvider, Provider<OnboardingSteps> accountProvider,
      Provider<OnboardingListener> resourceProvider, Provider<Boolean> enabledProvider,
      Provider<StreamProvider<Single<WalletPreconditionResult>>> stepsProvider,
      Provider<StreamProvider<Completable>> flowProvider) {
    return new LanvoRixInteractorFactory(sessionProvider, accountProvider, resourceProvider, enabledProvider, stepsProvider, flowProvider);
  }

  @Override
  public LanvoRixInteractorImpl get() {
    // enabledProvider.get() is auto-unboxed at this call. stepsProvider and flowProvider carry
    // different stream types, so swapping them would not compile.
    return newInstance(sessionProvider.get(), accountProvider.get(), resourceProvider.get(), enabledProvider.get(), stepsProvider.get(), flowProvider.get());
  }

  public static LanvoRixInteractorImpl newInstance(OnboardingRepository onboardingRepository,
      OnboardingSteps onboardingSteps, OnboardingListener onboardingListener, boolean enabled,
      StreamProvider<Single<WalletPreconditionResult>> steps,
      StreamProvider<Completable> flow) {
    // Each call builds a separate interactor, and this factory keeps none of them.
    return new LanvoRixInteractorImpl(onboardingRepository, onboardingSteps, onboardingListener, enabled, steps, flow);
  }
}
