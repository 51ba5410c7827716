/*
 * Stateless Dagger factory for ViewManager. create() always returns the holder INSTANCE, and get()
 * returns what AppProviders.provideViewStateStore gives after a null check.
 */
package app.di3;

import dagger.internal.Factory;

import app.common.ViewManager;

public final class ThemeFactory implements Factory<ViewManager> {
  @Override
  public ViewManager get() {
    return newInstance();
  }

  public static ThemeFactory create() {
    return SingletonHolder.instance();
  }

  public static ViewManager newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideViewStateStore());
  }

  public static final class SingletonHolder {
    /**
     * One factory per class loader, created lazily with SingletonHolder.
     */
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    public static ThemeFactory instance() {
      return INSTANCE;
    }
  }
}
