/*
 * Supplies the set of polymorphic JSON adapter factories that AdapterRegistry returns. create()
 * hands back one shared factory object held by the nested InstanceHolder, and each get() asks the
 * registry again.
 */
package app.adapters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.JsonAdapter;

import java.util.Set;

public final class MoshiAdapterSetFactory implements Factory<Set<JsonAdapter.Factory>> {
  @Override
  public Set<JsonAdapter.Factory> get() {
    return provideAdapters();
  }

  public static MoshiAdapterSetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Set<JsonAdapter.Factory> provideAdapters() {
    // checkNotNullFromProvides throws a NullPointerException if the registry returns null, so a
    // null set never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AdapterRegistry.getPolymorphicAdapterFactories());
  }

  public static final class InstanceHolder {
    public static final MoshiAdapterSetFactory INSTANCE = new MoshiAdapterSetFactory();

    public static MoshiAdapterSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
