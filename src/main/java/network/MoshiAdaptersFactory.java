/*
 * Supplies the set of JsonAdapter.Factory objects from graphQlPolymorphicFactories in
 * NetworkModulesKt. get() and provideAdapters share that path, and a null result is rejected.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.squareup.moshi.JsonAdapter;

import java.util.Set;

public final class MoshiAdaptersFactory implements Factory<Set<JsonAdapter.Factory>> {
  @Override
  public Set<JsonAdapter.Factory> get() {
    return provideAdapters();
  }

  public static MoshiAdaptersFactory create() {
    return SingletonHolder.getInstance();
  }

  public static Set<JsonAdapter.Factory> provideAdapters() {
    return Preconditions.checkNotNull(NetworkModulesKt.graphQlPolymorphicFactories());
  }

  /**
   * Holds the one stateless instance that every create() returns.
   */
  public static final class SingletonHolder {
    public static final MoshiAdaptersFactory INSTANCE = new MoshiAdaptersFactory();

    public static MoshiAdaptersFactory getInstance() {
      return INSTANCE;
    }
  }
}
