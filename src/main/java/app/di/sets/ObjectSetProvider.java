/*
 * Dagger factory that supplies the object set from OverviewAdapters.overviewAdapters. create
 * returns the one instance kept in InstanceHolder, and each get asks the source again.
 * checkNotNullFromProvides throws if the source returns null.
 */
package app.di.sets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ObjectSetProvider implements Factory<Set<Object>> {
  @Override
  public Set<Object> get() {
    return provideObjects();
  }

  public static ObjectSetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static Set<Object> provideObjects() {
    return Preconditions.checkNotNullFromProvides(OverviewAdapters.overviewAdapters());
  }

  public static final class InstanceHolder {
    public static final ObjectSetProvider instance = new ObjectSetProvider();

    public static ObjectSetProvider getInstance() {
      return instance;
    }
  }
}
