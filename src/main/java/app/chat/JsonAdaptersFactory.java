package app.chat;

import app.factories.secondary.Checks;
import dagger.internal.Factory;

import routing.RouterClass;

import com.squareup.moshi.JsonAdapter;

import kotlin.Pair;

import java.util.Set;

/**
 * get() calls typeAdapters() again on every call, so whether the same set comes back each time
 * depends on that function.
 */
public final class JsonAdaptersFactory implements Factory<Set<Pair<RouterClass<?>, JsonAdapter<?>>>> {
  @Override
  public Set<Pair<RouterClass<?>, JsonAdapter<?>>> get() {
    return provideAdapters();
  }

  public static JsonAdaptersFactory create() {
    return SingletonHolder.getInstance();
  }

  /**
   * Proxies {@link JsonAdaptersFactoryKt#typeAdapters}.
   */
  public static Set<Pair<RouterClass<?>, JsonAdapter<?>>> provideAdapters() {
    return Checks.checkNotNull(JsonAdaptersFactoryKt.typeAdapters());
  }

  public static final class SingletonHolder {
    public static final JsonAdaptersFactory INSTANCE = new JsonAdaptersFactory();

    public static JsonAdaptersFactory getInstance() {
      return INSTANCE;
    }
  }
}
