/*
 * Dagger factory that makes a WidgetComponentProvider, a type from this package, from a
 * Transactions.Response. get resolves the stored provider at call time, and newInstance passes the
 * response to the constructor, so each get returns a new object.
 */
package app.di.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import widgetcomponent.Transactions.Response;

public final class ProviderFactory implements Factory<WidgetComponentProvider> {
  public final Provider<Response> responseProvider;

  public ProviderFactory(Provider<Response> responseProvider) {
    this.responseProvider = responseProvider;
  }

  public static ProviderFactory create(Provider<Response> responseProvider) {
    return new ProviderFactory(responseProvider);
  }

  public static WidgetComponentProvider newInstance(Response response) {
    return new WidgetComponentProvider(response);
  }

  @Override
  public WidgetComponentProvider get() {
    return newInstance(this.responseProvider.get());
  }
}
