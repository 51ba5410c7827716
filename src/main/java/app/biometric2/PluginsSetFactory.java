/*
 * Dagger factory that supplies a Set of b_2, built by BiometricModule.providePinSources from a
 * PinRepository.
 */
package app.biometric2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import b40.b_2;

import di.wallet.PinRepository;

import javax.inject.Provider;

import java.util.Set;

public final class PluginsSetFactory implements Factory<Set<b_2>> {
  public final Provider<PinRepository> modelProvider;

  public PluginsSetFactory(Provider<PinRepository> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public Set<b_2> get() {
    // The PinRepository is requested again on each get(); the provider is the factory's only
    // state.
    return provideSet(modelProvider.get());
  }

  public static PluginsSetFactory create(Provider<PinRepository> modelProvider) {
    return new PluginsSetFactory(modelProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Set<b_2> provideSet(PinRepository model) {
    // Throws NullPointerException if the module returns null instead of a set, even an empty one.
    return Preconditions.checkNotNullFromProvides(BiometricModule.providePinSources(model));
  }
}
