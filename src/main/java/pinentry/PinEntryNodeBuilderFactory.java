/*
 * Supplies PinEntryNodeBuilder instances, each wrapping the PinEntryComponent.Builder that the
 * held provider returns.
 */
package pinentry;

import dagger.internal.Factory;

import app.biometric.pinentry.PinEntryNodeBuilder;
import app.injection.PinEntryComponent;

public final class PinEntryNodeBuilderFactory implements Factory<PinEntryNodeBuilder> {
  /**
   * Held for the factory's lifetime, read on every get() and never replaced.
   */
  public final javax.inject.Provider<PinEntryComponent.Builder> source;

  public PinEntryNodeBuilderFactory(final javax.inject.Provider<PinEntryComponent.Builder> source) {
    this.source = source;
  }

  public static PinEntryNodeBuilderFactory create(final javax.inject.Provider<PinEntryComponent.Builder> source) {
    return new PinEntryNodeBuilderFactory(source);
  }

  /**
   * Constructs from a builder already in hand and skips the provider; get() is just a provider
   * lookup followed by this call.
   */
  public static PinEntryNodeBuilder newInstance(final PinEntryComponent.Builder builder) {
    return new PinEntryNodeBuilder(builder);
  }

  @Override
  public PinEntryNodeBuilder get() {
    return newInstance(source.get());
  }
}
