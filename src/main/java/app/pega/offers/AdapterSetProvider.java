/*
 * Dagger factory that hands out the Moshi adapter set built by PegaAdapters.jsonAdapters(). get()
 * goes through provideAdapters, whose checkNotNullFromProvides throws on a null result, and
 * create() always returns the single INSTANCE held by InstanceHolder.
 */
package app.pega.offers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.JsonAdapter;

import kotlin.reflect.KClass;
import kotlin.Pair;

import java.util.Set;

public final class AdapterSetProvider implements Factory<Set<Pair<KClass<?>, JsonAdapter<?>>>> {
  public static AdapterSetProvider create() {
    return AdapterSetProvider.InstanceHolder.getInstance();
  }

  public static Set<Pair<KClass<?>, JsonAdapter<?>>> provideAdapters() {
    return Preconditions.checkNotNullFromProvides(PegaAdapters.jsonAdapters());
  }

  @Override
  public Set<Pair<KClass<?>, JsonAdapter<?>>> get() {
    return provideAdapters();
  }

  public static final class InstanceHolder {
    public static final AdapterSetProvider INSTANCE = new AdapterSetProvider();

    public static AdapterSetProvider getInstance() {
      return INSTANCE;
    }
  }
}
