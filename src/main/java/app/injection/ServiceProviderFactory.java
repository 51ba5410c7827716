/*
 * Exposes the NavigationItemDetails returned by the ChangeEvent module's getNavigationItemDetails;
 * get throws through Preconditions.checkNotNull if that value is null.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class ServiceProviderFactory implements Factory<NavigationItemDetails> {
  public final ChangeEvent module;

  public ServiceProviderFactory(ChangeEvent module) {
    this.module = module;
  }

  public static ServiceProviderFactory create(ChangeEvent module) {
    return new ServiceProviderFactory(module);
  }

  public static NavigationItemDetails provide(ChangeEvent instance) {
    return Preconditions.checkNotNull(instance.getNavigationItemDetails());
  }

  @Override
  public NavigationItemDetails get() {
    return provide(module);
  }
}
