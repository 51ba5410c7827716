/*
 * Builds a TransferDetailedScreen from five suppliers: a HookableView, an o_2<Unit> value, an
 * Integer, a map from classes to ViewHolderFactory instances and a list of PluginPresenter. get()
 * reads each supplier once, in field order, and hands the values to newInstance, which forwards
 * them unchanged to the screen constructor.
 */
package app.factories.runtime;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import app.loading.HookableView;

public final class RecordReaderFactory implements Factory<TransferDetailedScreen> {
  public final Provider<HookableView> sourceProvider;

  public final Provider<o_2<Unit>> pageProvider;

  /**
   * This supplier yields a boxed Integer, but newInstance takes an int, so get() unboxes the
   * value. A null from this supplier throws NullPointerException before the screen is made.
   */
  public final Provider<Integer> limitProvider;

  public final Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;

  public final Provider<List<PluginPresenter>> listProvider;

  public RecordReaderFactory(Provider<HookableView> source,
      Provider<o_2<Unit>> page, Provider<Integer> limit,
      Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> map,
      Provider<List<PluginPresenter>> list) {
    this.sourceProvider = source;
    this.pageProvider = page;
    this.limitProvider = limit;
    this.mapProvider = map;
    this.listProvider = list;
  }

  public static RecordReaderFactory create(Provider<HookableView> source,
      Provider<o_2<Unit>> page, Provider<Integer> limit,
      Provider<Map<Class<?>, ViewHolderFactory<?, ?>>> map,
      Provider<List<PluginPresenter>> list) {
    return new RecordReaderFactory(source, page, limit, map, list);
  }

  /**
   * Here limit is already a primitive, so callers of this method cannot pass null for it.
   */
  public static TransferDetailedScreen newInstance(HookableView source,
      o_2<Unit> page, int limit, Map<Class<?>, ViewHolderFactory<?, ?>> map,
      List<PluginPresenter> list) {
    return new TransferDetailedScreen(source, page, limit, map, list);
  }

  @Override
  public TransferDetailedScreen get() {
    return newInstance(sourceProvider.get(), pageProvider.get(), limitProvider.get(),
        mapProvider.get(), listProvider.get());
  }
}
