/*
 * Dagger factory that supplies the set of class-to-JsonAdapter pairs from
 * OverviewAdapters.enumAdapters. create returns the one instance kept in InstanceHolder. Each get
 * asks the source again, and checkNotNullFromProvides turns a null result into an exception.
 */
package app.di.sets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.JsonAdapter;

import kotlin.Pair;
import kotlin.reflect.KClass;

import java.util.Set;

public final class JsonAdapterSetProvider implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideAdapters();
  }

  public static JsonAdapterSetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideAdapters() {
    return Preconditions.checkNotNullFromProvides(OverviewAdapters.enumAdapters());
  }

  public static final class InstanceHolder {
    public static final JsonAdapterSetProvider instance = new JsonAdapterSetProvider();

    public static JsonAdapterSetProvider getInstance() {
      return instance;
    }
  }
}
