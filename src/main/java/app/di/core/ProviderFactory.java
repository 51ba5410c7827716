package app.di.core;

import a40.d_2;

import f50.a_2;

import widgetcomponent.Transactions.Response;

public final class ProviderFactory implements d_2<WidgetComponentProvider> {
  public final a_2<Response> responseProvider;

  public ProviderFactory(a_2<Response> responseProvider) {
    this.responseProvider = responseProvider;
  }

  public static ProviderFactory create(a_2<Response> responseProvider) {
    return new ProviderFactory(responseProvider);
  }

  public static WidgetComponentProvider newInstance(Response response) {
    return new WidgetComponentProvider(response);
  }

  @Override
  public WidgetComponentProvider get() {
    // Each call fetches a fresh response from responseProvider and wraps it in a new
    // WidgetComponentProvider. Nothing is cached here.
    return newInstance(this.responseProvider.get());
  }
}
