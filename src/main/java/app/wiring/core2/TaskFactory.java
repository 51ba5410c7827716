package app.wiring.core2;

import a40.d_2;
import authentication.AuthenticationFeature;
import f50.a_2;

/**
 * Builds a new Task on every get(). The builder is fetched from provider at that moment, not when
 * the factory is made.
 */
public final class TaskFactory implements d_2<BiometricLoginNodeBuilder> {
  public final a_2<AuthenticationFeature.Builder> provider;

  public TaskFactory(a_2<AuthenticationFeature.Builder> provider) {
    this.provider = provider;
  }

  public static TaskFactory create(a_2<AuthenticationFeature.Builder> provider) {
    return new TaskFactory(provider);
  }

  public static BiometricLoginNodeBuilder newInstance(AuthenticationFeature.Builder authentication) {
    return new BiometricLoginNodeBuilder(authentication);
  }

  @Override
  public BiometricLoginNodeBuilder get() {
    return newInstance(provider.get());
  }
}
