/*
 * Dagger factory that builds a NavigationInteractorImpl from two providers. The static create
 * wraps the constructor, and get asks each provider once per call, then passes a StringPreferences
 * and a list of NavigationNodeRequest to newInstance in that order.
 */
package app.flow;

import dagger.internal.Factory;
import com.belleto.mobile.business.navigation.NavigationInteractorImpl;
import javax.inject.Provider;

import java.util.List;

public final class NavigationInteractorFactory implements Factory<NavigationInteractorImpl> {
  public final Provider<StringPreferences> routerProvider;

  public final Provider<List<NavigationNodeRequest>> destinationsProvider;

  public NavigationInteractorFactory(Provider<StringPreferences> routerProvider,
      Provider<List<NavigationNodeRequest>> destinationsProvider) {
    this.routerProvider = routerProvider;
    this.destinationsProvider = destinationsProvider;
  }

  public static NavigationInteractorFactory create(Provider<StringPreferences> routerProvider,
      Provider<List<NavigationNodeRequest>> destinationsProvider) {
    return new NavigationInteractorFactory(routerProvider, destinationsProvider);
  }

  public static NavigationInteractorImpl newInstance(StringPreferences router,
      List<NavigationNodeRequest> destinations) {
    return new NavigationInteractorImpl(router, destinations);
  }

  @Override
  public NavigationInteractorImpl get() {
    // Nothing is cached here, so whether repeated calls share the same preferences or list depends
    // only on the providers passed in.
    return newInstance(routerProvider.get(), destinationsProvider.get());
  }
}
