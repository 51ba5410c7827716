package app.pega.offers;

import a40.Factory;
import a40.h_2;

import com.squareup.moshi.JsonAdapter;

import a60.b_2;
import g50.j_2;

import java.util.Set;

/**
 * create always returns the one InstanceHolder instance. The object keeps no state, and get just
 * forwards to provideAdapters.
 */
public final class AdapterSetProvider implements Factory<Set<j_2<b_2<?>, JsonAdapter<?>>>> {
  public static AdapterSetProvider create() {
    return AdapterSetProvider.InstanceHolder.getInstance();
  }

  public static Set<j_2<b_2<?>, JsonAdapter<?>>> provideAdapters() {
    return h_2.d(PegaAdapters.jsonAdapters());
  }

  @Override
  public Set<j_2<b_2<?>, JsonAdapter<?>>> get() {
    return provideAdapters();
  }

  public static final class InstanceHolder {
    public static final AdapterSetProvider INSTANCE = new AdapterSetProvider();

    public static AdapterSetProvider getInstance() {
      return INSTANCE;
    }
  }
}
