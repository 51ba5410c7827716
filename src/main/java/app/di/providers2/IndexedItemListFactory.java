/*
 * Turns the PluginBinding list into pairs of PluginPresenter and Integer through
 * PluginFacade.INSTANCE.getPluginPositions. ItemListFactory and TypeMapFactory take the same list
 * type and derive other results from it.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;
import javax.inject.Provider;
import kotlin.Pair;

import java.util.List;

public final class IndexedItemListFactory implements Factory<List<Pair<PluginPresenter, Integer>>> {
  public final Provider<List<PluginBinding>> listProvider;

  public IndexedItemListFactory(Provider<List<PluginBinding>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public List<Pair<PluginPresenter, Integer>> get() {
    // The binding list is fetched from its provider on every get(), so the pairs are built from
    // whatever list that provider returns at that moment.
    return provideIndexedItems(listProvider.get());
  }

  public static IndexedItemListFactory create(Provider<List<PluginBinding>> listProvider) {
    return new IndexedItemListFactory(listProvider);
  }

  public static List<Pair<PluginPresenter, Integer>> provideIndexedItems(
      List<PluginBinding> adapters) {
    // A null pair list from getPluginPositions throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.getPluginPositions(adapters));
  }
}
