/*
 * Supplies a Set<Object> taken from defaultJsonAdapters in NetworkModulesKt, with checkNotNull
 * turning a null result into a NullPointerException.
 */
package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import java.util.Set;

public final class MoshiTypesFactory implements Factory<Set<Object>> {
  @Override
  public Set<Object> get() {
    return provideTypes();
  }

  public static MoshiTypesFactory create() {
    return SingletonHolder.getInstance();
  }

  public static Set<Object> provideTypes() {
    return Preconditions.checkNotNull(NetworkModulesKt.defaultJsonAdapters());
  }

  /**
   * The factory is stateless, so create() always returns this one shared instance.
   */
  public static final class SingletonHolder {
    public static final MoshiTypesFactory INSTANCE = new MoshiTypesFactory();

    public static MoshiTypesFactory getInstance() {
      return INSTANCE;
    }
  }
}
