package app.di3;

import a40.d_2;

import app.router.RouterAttachmentInteractor;

/**
 * The factory holds no fields, so create() hands out one shared instance. get() still calls
 * AppProviders.provideEventBus every time.
 */
public final class ToggleFactory implements d_2<RouterAttachmentInteractor> {
  @Override
  public RouterAttachmentInteractor get() {
    return newInstance();
  }

  public static ToggleFactory create() {
    return SingletonHolder.instance();
  }

  public static RouterAttachmentInteractor newInstance() {
    return a40.h_2.d(AppProviders.provideEventBus());
  }

  public static final class SingletonHolder {
    public static final ToggleFactory INSTANCE = new ToggleFactory();

    public static ToggleFactory instance() {
      return INSTANCE;
    }
  }
}
