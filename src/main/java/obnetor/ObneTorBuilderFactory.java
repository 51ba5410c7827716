package obnetor;

import dagger.internal.Factory;

import accountdefaultstatedi.ObneTorComponent;
import app.overview.obnetor.ObneTorBuilder;

/**
 * Each get() wraps the ObneTorComponent.Builder from source in a new
 * ObneTorBuilder. Nothing is cached.
 */
public final class ObneTorBuilderFactory implements Factory<ObneTorBuilder> {
  public final javax.inject.Provider<ObneTorComponent.Builder> source;

  public ObneTorBuilderFactory(final javax.inject.Provider<ObneTorComponent.Builder> source) {
    this.source = source;
  }

  public static ObneTorBuilderFactory create(final javax.inject.Provider<ObneTorComponent.Builder> source) {
    return new ObneTorBuilderFactory(source);
  }

  /**
   * Callable directly when a builder is already at hand.
   */
  public static ObneTorBuilder newInstance(final ObneTorComponent.Builder builder) {
    return new ObneTorBuilder(builder);
  }

  @Override
  public ObneTorBuilder get() {
    return newInstance(source.get());
  }
}
