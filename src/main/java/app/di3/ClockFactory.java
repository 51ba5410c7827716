package app.di3;

import a40.d_2;

import app.loading.HookableView;

/**
 * Returns the HookableView from AppProviders.provideNavigationRouter. The factory has no fields,
 * so one instance is shared through SingletonHolder.
 */
public final class ClockFactory implements d_2<HookableView> {
  @Override
  public HookableView get() {
    return newInstance();
  }

  public static ClockFactory create() {
    return SingletonHolder.instance();
  }

  public static HookableView newInstance() {
    return a40.h_2.d(AppProviders.provideNavigationRouter());
  }

  public static final class SingletonHolder {
    public static final ClockFactory INSTANCE = new ClockFactory();

    public static ClockFactory instance() {
      return INSTANCE;
    }
  }
}
