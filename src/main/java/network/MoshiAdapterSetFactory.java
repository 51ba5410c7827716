/*
 * Supplies the set of KClass-to-JsonAdapter pairs from typeAdapterPairs in NetworkModulesKt, and
 * checkNotNull rejects a null result.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlin.reflect.KClass;

import com.squareup.moshi.JsonAdapter;

import kotlin.Pair;

import java.util.Set;

public final class MoshiAdapterSetFactory implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideAdapterSet();
  }

  public static MoshiAdapterSetFactory create() {
    return SingletonHolder.getInstance();
  }

  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideAdapterSet() {
    return Preconditions.checkNotNull(NetworkModulesKt.typeAdapterPairs());
  }

  /**
   * The factory has no fields, so the one shared INSTANCE, returned by every create(), serves all
   * callers.
   */
  public static final class SingletonHolder {
    public static final MoshiAdapterSetFactory INSTANCE = new MoshiAdapterSetFactory();

    public static MoshiAdapterSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
