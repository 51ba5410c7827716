/*
 * Supplies the set of KClass-to-JsonAdapter pairs from AdapterRegistry.getEnumAdapterFactories. It
 * has no dependencies, reaches its one shared instance through InstanceHolder, and calls the
 * registry again on every get().
 */
package app.adapters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.reflect.KClass;

import com.squareup.moshi.JsonAdapter;

import kotlin.Pair;

import java.util.Set;

public final class MoshiTypedAdapterSetFactory implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideTypedAdapters();
  }

  public static MoshiTypedAdapterSetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideTypedAdapters() {
    // A null result from the registry fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AdapterRegistry.getEnumAdapterFactories());
  }

  /**
   * The JVM initializes this nested class only when getInstance is first called, so INSTANCE is
   * created lazily and only once.
   */
  public static final class InstanceHolder {
    public static final MoshiTypedAdapterSetFactory INSTANCE = new MoshiTypedAdapterSetFactory();

    public static MoshiTypedAdapterSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
