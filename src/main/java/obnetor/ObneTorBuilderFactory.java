package obnetor;

import a40.d_2;

import accountdefaultstatedi.ObneTorComponent;
import app.overview.obnetor.ObneTorBuilder;

/**
 * Each get() wraps the ObneTorComponent.Builder from source in a new
 * ObneTorBuilder. Nothing is cached.
 */
public final class ObneTorBuilderFactory implements d_2<ObneTorBuilder> {
  public final f50.a_2<ObneTorComponent.Builder> source;

  public ObneTorBuilderFactory(final f50.a_2<ObneTorComponent.Builder> source) {
    this.source = source;
  }

  public static ObneTorBuilderFactory create(final f50.a_2<ObneTorComponent.Builder> source) {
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
