/*
 * Supplies the set of Kotlin class and Moshi JsonAdapter pairs held by ChatJsonAdapters.INSTANCE.
 * The factory holds no state, so create() hands out the one instance from SingletonHolder.
 */
package app.chat;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlin.reflect.KClass;

import com.squareup.moshi.JsonAdapter;

import kotlin.Pair;

import java.util.Set;

public final class JsonAdaptersFactory implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideAdapters();
  }

  public static JsonAdaptersFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * Proxies {@link ChatJsonAdapters#typeAdapters}.
   */
  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideAdapters() {
    // A null set makes checkNotNull throw here instead of reaching the caller that injects it.
    return Preconditions.checkNotNull(ChatJsonAdapters.INSTANCE.typeAdapters());
  }

  public static final class SingletonHolder {
    public static final JsonAdaptersFactory INSTANCE = new JsonAdaptersFactory();

    public static JsonAdaptersFactory getInstance() {
      return INSTANCE;
    }
  }
}
