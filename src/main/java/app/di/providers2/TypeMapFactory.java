/*
 * Maps Class keys to ViewHolderFactory values by passing the PluginBinding list to
 * PluginFacade.INSTANCE.getPluginFactories. The binding list is resolved from its provider on each
 * get(), and the map is built from that list.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.ViewHolderFactory;
import javax.inject.Provider;

import java.util.List;
import java.util.Map;

public final class TypeMapFactory implements Factory<Map<Class<?>, ViewHolderFactory<?, ?>>> {
  public final Provider<List<PluginBinding>> listProvider;

  public TypeMapFactory(Provider<List<PluginBinding>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public Map<Class<?>, ViewHolderFactory<?, ?>> get() {
    return provideTypeMap(listProvider.get());
  }

  public static TypeMapFactory create(Provider<List<PluginBinding>> listProvider) {
    return new TypeMapFactory(listProvider);
  }

  public static Map<Class<?>, ViewHolderFactory<?, ?>> provideTypeMap(List<PluginBinding> adapters) {
    // A null map from getPluginFactories throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.getPluginFactories(adapters));
  }
}
