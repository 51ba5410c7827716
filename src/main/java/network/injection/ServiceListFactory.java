/*
 * Supplies a lazily created Router from the FirebaseRepository module's getRouterLazy, using a
 * VirtualAssistantBuilder fetched from its provider on each get. The module is fixed at
 * construction, and a null result throws via Preconditions.checkNotNull.
 */
package network.injection;

import app.architect.Router;
import app.network.VirtualAssistantBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

public final class ServiceListFactory implements Factory<Lazy<Router>> {
  public final FirebaseRepository module;

  /**
   * Despite the name, it supplies a VirtualAssistantBuilder, which provide receives as the
   * parameter clock.
   */
  public final Provider<VirtualAssistantBuilder> clockProvider;

  public ServiceListFactory(FirebaseRepository module,Provider<VirtualAssistantBuilder> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static ServiceListFactory create(FirebaseRepository module, Provider<VirtualAssistantBuilder> clockProvider) {
    return new ServiceListFactory(module, clockProvider);
  }

  public static Lazy<Router> provide(FirebaseRepository instance,VirtualAssistantBuilder clock) {
    return Preconditions.checkNotNull(instance.getRouterLazy(clock));
  }

  @Override
  public Lazy<Router> get() {
    return provide(module, clockProvider.get());
  }
}
