package app.wiring.net;

import a40.d_2;
import b40.o_2;
import f50.a_2;
import kotlin.Unit;

/**
 * Builds a new BiometricOnboardingViewImpl on each get(). Its event stream is whatever provider
 * yields at that call.
 */
public final class RequestFactory implements d_2<BiometricOnboardingViewImpl> {
  public final a_2<o_2<Unit>> provider;

  public RequestFactory(a_2<o_2<Unit>> provider) {
    this.provider = provider;
  }

  public static RequestFactory create(a_2<o_2<Unit>> provider) {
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
