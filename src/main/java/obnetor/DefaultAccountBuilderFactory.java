/*
 * Lets dependency injection get a DefaultAccountBuilder by reading the
 * DefaultAccountComponent.Builder through the held provider only when get() runs. The static
 * create and newInstance give hand-written components the same construction without building the
 * factory themselves.
 */
package obnetor;

import dagger.internal.Factory;

import accountdefaultstatedi.DefaultAccountComponent;
import app.overview.obnetor.DefaultAccountBuilder;

/**
 * Each get() wraps the DefaultAccountComponent.Builder from source in a new
 * DefaultAccountBuilder. Nothing is cached.
 */
public final class DefaultAccountBuilderFactory implements Factory<DefaultAccountBuilder> {
  public final javax.inject.Provider<DefaultAccountComponent.Builder> source;

  public DefaultAccountBuilderFactory(final javax.inject.Provider<DefaultAccountComponent.Builder> source) {
    this.source = source;
  }

  public static DefaultAccountBuilderFactory create(final javax.inject.Provider<DefaultAccountComponent.Builder> source) {
    return new DefaultAccountBuilderFactory(source);
  }

  /**
   * Takes an already resolved builder, and get() goes through it too, so both paths build the
   * wrapper the same way.
   */
  public static DefaultAccountBuilder newInstance(final DefaultAccountComponent.Builder builder) {
    return new DefaultAccountBuilder(builder);
  }

  @Override
  public DefaultAccountBuilder get() {
    return newInstance(source.get());
  }
}
