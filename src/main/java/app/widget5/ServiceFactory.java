/*
 * Dagger factory that wraps a WidgetRepository in a new WidgetStateSource on every get call,
 * resolving the repository from its provider each time.
 */
package app.widget5;

import javax.inject.Provider;

import app.widget4.WidgetRepository;

public final class ServiceFactory implements dagger.internal.Factory<WidgetStateSource> {
  public final Provider<WidgetRepository> provider;

  public ServiceFactory(Provider<WidgetRepository> widgetRepositoryProvider) {
    this.provider = widgetRepositoryProvider;
  }

  public static ServiceFactory create(Provider<WidgetRepository> widgetRepositoryProvider) {
    return new ServiceFactory(widgetRepositoryProvider);
  }

  public static WidgetStateSource newService(WidgetRepository repository) {
    // The source is built with its constructor directly, with no module method in between.
    return new WidgetStateSource(repository);
  }

  @Override
  public WidgetStateSource get() {
    return newService(provider.get());
  }
}
