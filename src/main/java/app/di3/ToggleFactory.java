/*
 * Stateless Dagger factory for RouterAttachmentInteractor. The holder INSTANCE is returned from
 * every create(), and get() forwards to newInstance, which calls AppProviders.provideEventBus.
 */
package app.di3;

import dagger.internal.Factory;

import app.router.RouterAttachmentInteractor;

public final class ToggleFactory implements Factory<RouterAttachmentInteractor> {
  @Override
  public RouterAttachmentInteractor get() {
    return newInstance();
  }

  public static ToggleFactory create() {
    return SingletonHolder.instance();
  }

  public static RouterAttachmentInteractor newInstance() {
    // Whether calls share one interactor is decided by provideEventBus, not here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppProviders.provideEventBus());
  }

  public static final class SingletonHolder {
    public static final ToggleFactory INSTANCE = new ToggleFactory();

    public static ToggleFactory instance() {
      return INSTANCE;
    }
  }
}
