package zenbenor;

import dagger.internal.Factory;

import app.factories.secondary.ZenbeNorPresenter;
import app.factories.transfer2.ZenbeNorView;

/**
 * Supplies ZenbeNorPresenter objects. The app.factories.transfer2.ZenbeNorView (the interactor)
 * is fetched from the provider on every get() call, and no view is held here.
 */
public final class ZenbeNorPresenterFactory implements Factory<ZenbeNorPresenter> {
  public final javax.inject.Provider<ZenbeNorView> provider;

  public ZenbeNorPresenterFactory(javax.inject.Provider<ZenbeNorView> provider) {
    this.provider = provider;
  }

  @Override
  public ZenbeNorPresenter get() {
    return newInstance(provider.get());
  }

  public static ZenbeNorPresenterFactory create(javax.inject.Provider<ZenbeNorView> provider) {
    return new ZenbeNorPresenterFactory(provider);
  }

  public static ZenbeNorPresenter newInstance(ZenbeNorView view) {
    return new ZenbeNorPresenter(view);
  }
}
