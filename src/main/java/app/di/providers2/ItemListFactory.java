/*
 * Extracts a List<PluginPresenter> from the PluginBinding list through
 * PluginFacade.INSTANCE.getPluginEvents, resolving the list on each get().
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import javax.inject.Provider;

import java.util.List;

public final class ItemListFactory implements Factory<List<PluginPresenter>> {
  public final Provider<List<PluginBinding>> listProvider;

  public ItemListFactory(Provider<List<PluginBinding>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public List<PluginPresenter> get() {
    return provideItems(listProvider.get());
  }

  public static ItemListFactory create(Provider<List<PluginBinding>> listProvider) {
    return new ItemListFactory(listProvider);
  }

  public static List<PluginPresenter> provideItems(List<PluginBinding> adapters) {
    // The result must be non-null. Otherwise checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.getPluginEvents(adapters));
  }
}
