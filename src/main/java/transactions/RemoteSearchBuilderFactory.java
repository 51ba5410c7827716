/*
 * Supplies RemoteSearchBuilder instances, each wrapping the RemoteSearchComponent.Builder returned
 * by the held provider.
 */
package transactions;

import dagger.internal.Factory;

import app.overview.transactions.RemoteSearchBuilder;
import remotesearchdi.RemoteSearchComponent;

public final class RemoteSearchBuilderFactory implements Factory<RemoteSearchBuilder> {
  public final javax.inject.Provider<RemoteSearchComponent.Builder> source;

  public RemoteSearchBuilderFactory(final javax.inject.Provider<RemoteSearchComponent.Builder> source) {
    this.source = source;
  }

  public static RemoteSearchBuilderFactory create(final javax.inject.Provider<RemoteSearchComponent.Builder> source) {
    return new RemoteSearchBuilderFactory(source);
  }

  /**
   * Builds from a builder already in hand without touching the provider; get() delegates here
   * after its lookup.
   */
  public static RemoteSearchBuilder newInstance(final RemoteSearchComponent.Builder builder) {
    return new RemoteSearchBuilder(builder);
  }

  @Override
  public RemoteSearchBuilder get() {
    // Each call yields a new RemoteSearchBuilder, even if the provider returns the same builder
    // every time.
    return newInstance(source.get());
  }
}
