/*
 * Exposes the NavigationItemDetails returned by the FirebaseRepository module's
 * getNavigationDetails; get throws through Preconditions.checkNotNull if that value is null.
 */
package network.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class ComponentFactory implements Factory<NavigationItemDetails> {
  public final FirebaseRepository module;

  public ComponentFactory(FirebaseRepository module) {
    this.module = module;
  }

  public static ComponentFactory create(FirebaseRepository module) {
    return new ComponentFactory(module);
  }

  public static NavigationItemDetails provide(FirebaseRepository instance) {
    return Preconditions.checkNotNull(instance.getNavigationDetails());
  }

  @Override
  public NavigationItemDetails get() {
    return provide(module);
  }
}
