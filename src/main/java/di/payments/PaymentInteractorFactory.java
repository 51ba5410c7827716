/*
 * Gives Dagger MposOnboardingViewImpl instances. get() takes an Observable<Unit> from the stored
 * provider, and newInstance() passes it to the view constructor, so each call yields a new view
 * over whatever stream the provider returns.
 */
package di.payments;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Unit;

public final class PaymentInteractorFactory implements Factory<MposOnboardingViewImpl> {
  public final Provider<Observable<Unit>> provider;

  public PaymentInteractorFactory(Provider<Observable<Unit>> provider) {
    this.provider = provider;
  }

  public static PaymentInteractorFactory create(Provider<Observable<Unit>> provider) {
    return new PaymentInteractorFactory(provider);
  }

  public static MposOnboardingViewImpl newInstance(Observable<Unit> observable) {
    return new MposOnboardingViewImpl(observable);
  }

  @Override
  public MposOnboardingViewImpl get() {
    return newInstance(provider.get());
  }
}
