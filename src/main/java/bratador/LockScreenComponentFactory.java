/*
 * Supplies LockScreenComponent instances by pulling a LockScreenBuilder.ComponentBuilder from the
 * held provider and passing it to the LockScreenComponent constructor.
 */
package bratador;

import dagger.internal.Factory;

import app.injection.LockScreenBuilder;
import app.providers.second.LockScreenComponent;

/**
 * Each get() wraps the LockScreenBuilder.ComponentBuilder from source in a new LockScreenComponent.
 * Nothing is cached between calls.
 */
public final class LockScreenComponentFactory implements Factory<LockScreenComponent> {
  public final javax.inject.Provider<LockScreenBuilder.ComponentBuilder> source;

  public LockScreenComponentFactory(final javax.inject.Provider<LockScreenBuilder.ComponentBuilder> source) {
    this.source = source;
  }

  public static LockScreenComponentFactory create(final javax.inject.Provider<LockScreenBuilder.ComponentBuilder> source) {
    return new LockScreenComponentFactory(source);
  }

  /**
   * Builds from a builder the caller already holds, without the provider; get() routes through
   * here, so both paths construct the component the same way.
   */
  public static LockScreenComponent newInstance(final LockScreenBuilder.ComponentBuilder builder) {
    return new LockScreenComponent(builder);
  }

  @Override
  public LockScreenComponent get() {
    return newInstance(source.get());
  }
}
