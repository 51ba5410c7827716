/*
 * Supplies the set of pairs that map a Kotlin class to its Moshi JsonAdapter, taken from
 * WalletProviders.provideCardJsonAdapters. The factory holds no state, so create() hands out one
 * shared instance kept in InstanceHolder instead of allocating a new factory.
 */
package app.di.bindings2;

import static dagger.internal.Preconditions.checkNotNull;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import java.util.Set;

import kotlin.reflect.KClass;

import kotlin.Pair;

/**
 * A {@link Factory} for the set of {@link Pair}s of {@link RouterClass} and {@link JsonAdapter}.
 */
public final class JsonAdapterSetFactory
    implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  public static JsonAdapterSetFactory create() {
    return InstanceHolder.instance();
  }

  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideSet() {
    return checkNotNull(WalletProviders.provideCardJsonAdapters());
  }

  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideSet();
  }

  /**
   * As a nested class, the holder is initialised by the JVM only on first access, which is the
   * first create() call. INSTANCE is built then, once.
   */
  public static final class InstanceHolder {
    public static final JsonAdapterSetFactory INSTANCE = new JsonAdapterSetFactory();

    public static JsonAdapterSetFactory instance() {
      return INSTANCE;
    }
  }
}
