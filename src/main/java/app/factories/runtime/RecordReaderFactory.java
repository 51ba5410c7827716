package app.factories.runtime;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import app.listplugin.PluginPresenter;
import app.listplugin.ViewHolderFactory;

import app.loading.HookableView;

public final class RecordReaderFactory implements d_2<TransferDetailedScreen> {
  public final a_2<HookableView> sourceProvider;

  public final a_2<o_2<Unit>> pageProvider;

  /**
   * Supplies a boxed Integer that is unboxed to int when passed to newInstance. A null value
   * throws NullPointerException inside get().
   */
  public final a_2<Integer> limitProvider;

  public final a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> mapProvider;

  public final a_2<List<PluginPresenter>> listProvider;

  public RecordReaderFactory(a_2<HookableView> source,
      a_2<o_2<Unit>> page, a_2<Integer> limit,
      a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> map,
      a_2<List<PluginPresenter>> list) {
    this.sourceProvider = source;
    this.pageProvider = page;
    this.limitProvider = limit;
    this.mapProvider = map;
    this.listProvider = list;
  }

  public static RecordReaderFactory create(a_2<HookableView> source,
      a_2<o_2<Unit>> page, a_2<Integer> limit,
      a_2<Map<Class<?>, ViewHolderFactory<?, ?>>> map,
      a_2<List<PluginPresenter>> list) {
    return new RecordReaderFactory(source, page, limit, map, list);
  }

  /**
   * limit is a primitive here, so callers of this overload cannot pass null.
   */
  public static TransferDetailedScreen newInstance(HookableView source,
      o_2<Unit> page, int limit, Map<Class<?>, ViewHolderFactory<?, ?>> map,
      List<PluginPresenter> list) {
    return new TransferDetailedScreen(source, page, limit, map, list);
  }

  @Override
  public TransferDetailedScreen get() {
    // Suppliers are read left to right once per call, and a fresh screen is built each time.
    return newInstance(sourceProvider.get(), pageProvider.get(), limitProvider.get(),
        mapProvider.get(), listProvider.get());
  }
}
