/*
 * Produces a PluginRegistry by calling PluginFacade.INSTANCE.createPluginHost with a
 * ListPluginViewStateStore and the PluginBinding list. It provides the same PluginRegistry type as
 * ComponentFactory, but builds it from bindings and a state store instead of from a
 * FeatureRepository and a plugin set.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import javax.inject.Provider;
import prilaren.PluginRegistry;

import java.util.List;

public final class ViewModelFactory implements Factory<PluginRegistry> {
  public final Provider<ListPluginViewStateStore> repositoryProvider;

  public final Provider<List<PluginBinding>> listProvider;

  public ViewModelFactory(Provider<ListPluginViewStateStore> repositoryProvider,
      Provider<List<PluginBinding>> listProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
  }

  @Override
  public PluginRegistry get() {
    // The store is resolved first and then the list, and both come from their providers again on
    // each call.
    return provideViewModel(repositoryProvider.get(), listProvider.get());
  }

  public static ViewModelFactory create(Provider<ListPluginViewStateStore> repositoryProvider,
      Provider<List<PluginBinding>> listProvider) {
    return new ViewModelFactory(repositoryProvider, listProvider);
  }

  public static PluginRegistry provideViewModel(ListPluginViewStateStore repository,
      List<PluginBinding> adapters) {
    // A null registry from createPluginHost throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.createPluginHost(repository, adapters));
  }
}
