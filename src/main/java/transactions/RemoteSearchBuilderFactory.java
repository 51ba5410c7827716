package transactions;

import a40.d_2;

import app.overview.transactions.RemoteSearchBuilder;
import remotesearchdi.RemoteSearchComponent;

/**
 * Each get() wraps the RemoteSearchComponent.Builder from source in a new RemoteSearchBuilder. No
 * instance is cached.
 */
public final class RemoteSearchBuilderFactory implements d_2<RemoteSearchBuilder> {
  public final f50.a_2<RemoteSearchComponent.Builder> source;

  public RemoteSearchBuilderFactory(final f50.a_2<RemoteSearchComponent.Builder> source) {
    this.source = source;
  }

  public static RemoteSearchBuilderFactory create(final f50.a_2<RemoteSearchComponent.Builder> source) {
    return new RemoteSearchBuilderFactory(source);
  }

  public static RemoteSearchBuilder newInstance(final RemoteSearchComponent.Builder builder) {
    return new RemoteSearchBuilder(builder);
  }

  @Override
  public RemoteSearchBuilder get() {
    return newInstance(source.get());
  }
}
