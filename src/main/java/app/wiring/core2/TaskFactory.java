/*
 * Creates BiometricLoginNodeBuilder objects for dagger: get() pulls an
 * AuthenticationFeature.Builder from the stored provider and passes it to the builder's
 * constructor, giving a new BiometricLoginNodeBuilder on each call, while newInstance does the
 * construction step alone.
 */
package app.wiring.core2;

import dagger.internal.Factory;
import authentication.AuthenticationFeature;
import javax.inject.Provider;

public final class TaskFactory implements Factory<BiometricLoginNodeBuilder> {
  public final Provider<AuthenticationFeature.Builder> provider;

  public TaskFactory(Provider<AuthenticationFeature.Builder> provider) {
    this.provider = provider;
  }

  public static TaskFactory create(Provider<AuthenticationFeature.Builder> provider) {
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
