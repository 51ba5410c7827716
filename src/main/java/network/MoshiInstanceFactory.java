package network;

import app.factories.secondary.Factory;

import app.factories.secondary.Preconditions;

import reflect.RouterClass;

import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.Moshi;

import inject.Provider;

import tuples.Pair2;

import java.util.Set;

/**
 * Builds a Moshi from three sets: plain objects, class/adapter pairs and adapter factories. Each
 * get() resolves all three sets and calls buildJsonMapper again.
 */
public final class MoshiInstanceFactory implements Factory<Moshi> {
  public final Provider<Set<Object>> typesProvider;

  public final Provider<Set<Pair2<RouterClass<?>, JsonAdapter<?>>>> adaptersProvider;

  public final Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider;

  public MoshiInstanceFactory(Provider<Set<Object>> typesProvider,
      Provider<Set<Pair2<RouterClass<?>, JsonAdapter<?>>>> adaptersProvider,
      Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider) {
    this.typesProvider = typesProvider;
    this.adaptersProvider = adaptersProvider;
    this.defaultAdaptersProvider = defaultAdaptersProvider;
  }

  public static MoshiInstanceFactory create(Provider<Set<Object>> typesProvider,
      Provider<Set<Pair2<RouterClass<?>, JsonAdapter<?>>>> adaptersProvider,
      Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider) {
    return new MoshiInstanceFactory(typesProvider, adaptersProvider, defaultAdaptersProvider);
  }

  /**
   * The module result is checked for null before it is returned to callers.
   */
  public static Moshi newInstance(Set<Object> types,
      Set<Pair2<RouterClass<?>, JsonAdapter<?>>> adapters,
      Set<JsonAdapter.Factory> defaultAdapters) {
    return Preconditions.checkNotNull(NetworkModulesKt.buildJsonMapper(types, adapters, defaultAdapters));
  }

  @Override
  public Moshi get() {
    return newInstance(typesProvider.get(), adaptersProvider.get(), defaultAdaptersProvider.get());
  }
}
