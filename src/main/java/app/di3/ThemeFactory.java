package app.di3;

import a40.d_2;

import app.common.ViewManager;

/**
 * The factory holds no fields, so create() always returns the one shared instance. Each get()
 * calls AppProviders.provideViewStateStore again.
 */
public final class ThemeFactory implements d_2<ViewManager> {
  @Override
  public ViewManager get() {
    return newInstance();
  }

  public static ThemeFactory create() {
    return SingletonHolder.instance();
  }

  public static ViewManager newInstance() {
    return a40.h_2.d(AppProviders.provideViewStateStore());
  }

  public static final class SingletonHolder {
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    public static ThemeFactory instance() {
      return INSTANCE;
    }
  }
}
