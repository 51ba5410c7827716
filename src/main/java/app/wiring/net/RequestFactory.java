/*
 * Dagger factory for BiometricOnboardingViewImpl that takes an o_2<Unit> from its single provider
 * on each get() call and passes it to the view constructor as eventStream, creating a new view
 * every time.
 */
package app.wiring.net;

import dagger.internal.Factory;
import b40.o_2;
import javax.inject.Provider;
import kotlin.Unit;

public final class RequestFactory implements Factory<BiometricOnboardingViewImpl> {
  public final Provider<o_2<Unit>> provider;

  public RequestFactory(Provider<o_2<Unit>> provider) {
    this.provider = provider;
  }

  public static RequestFactory create(Provider<o_2<Unit>> provider) {
    return new RequestFactory(provider);
  }

  public static BiometricOnboardingViewImpl newInstance(o_2<Unit> eventStream) {
    return new BiometricOnboardingViewImpl(eventStream);
  }

  @Override
  public BiometricOnboardingViewImpl get() {
    return newInstance(provider.get());
  }
}
