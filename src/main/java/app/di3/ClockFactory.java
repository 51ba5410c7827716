/*
 * Stateless Dagger factory whose shared holder INSTANCE serves every create(). Each get() returns
 * whatever HookableView AppProviders.provideNavigationRouter gives.
 */
package app.di3;

import dagger.internal.Factory;

import app.loading.HookableView;

public final class ClockFactory implements Factory<HookableView> {
  @Override
  public HookableView get() {
    return newInstance();
  }

  public static ClockFactory create() {
    return SingletonHolder.instance();
  }

  public static HookableView newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideNavigationRouter());
  }

  public static final class SingletonHolder {
    /**
     * This instance is built when SingletonHolder is first touched, through JVM class
     * initialization.
     */
    public static final ClockFactory INSTANCE = new ClockFactory();

    public static ClockFactory instance() {
      return INSTANCE;
    }
  }
}
