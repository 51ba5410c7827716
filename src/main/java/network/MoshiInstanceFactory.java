/*
 * Builds the Moshi instance from three sets: plain objects, KClass-to-adapter pairs and
 * JsonAdapter factories. get() resolves the three providers in that order and hands them to
 * buildJsonMapper in NetworkModulesKt, and checkNotNull turns a null result into a
 * NullPointerException. MoshiTypesFactory, MoshiAdapterSetFactory and MoshiAdaptersFactory in this
 * package each produce a set of one of these three types.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlin.reflect.KClass;

import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import kotlin.Pair;

import java.util.Set;

public final class MoshiInstanceFactory implements Factory<Moshi> {
  public final Provider<Set<Object>> typesProvider;

  public final Provider<Set<Pair<KClass<?>, JsonAdapter<?>>>> adaptersProvider;

  /**
   * Holds the Set<JsonAdapter.Factory> passed third to buildJsonMapper.
   */
  public final Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider;

  public MoshiInstanceFactory(Provider<Set<Object>> typesProvider,
      Provider<Set<Pair<KClass<?>, JsonAdapter<?>>>> adaptersProvider,
      Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider) {
    this.typesProvider = typesProvider;
    this.adaptersProvider = adaptersProvider;
    this.defaultAdaptersProvider = defaultAdaptersProvider;
  }

  public static MoshiInstanceFactory create(Provider<Set<Object>> typesProvider,
      Provider<Set<Pair<KClass<?>, JsonAdapter<?>>>> adaptersProvider,
      Provider<Set<JsonAdapter.Factory>> defaultAdaptersProvider) {
    return new MoshiInstanceFactory(typesProvider, adaptersProvider, defaultAdaptersProvider);
  }

  public static Moshi newInstance(Set<Object> types,
      Set<Pair<KClass<?>, JsonAdapter<?>>> adapters,
      Set<JsonAdapter.Factory> defaultAdapters) {
    return Preconditions.checkNotNull(NetworkModulesKt.buildJsonMapper(types, adapters, defaultAdapters));
  }

  @Override
  public Moshi get() {
    return newInstance(typesProvider.get(), adaptersProvider.get(), defaultAdaptersProvider.get());
  }
}
