package zenbenor;

import a40.d_2;

import app.factories.secondary.ZenbeNorPresenter;
import app.factories.transfer2.ZenbeNorView;

/**
 * Supplies ZenbeNorPresenter objects. The app.factories.transfer2.ZenbeNorView (the interactor)
 * is fetched from the provider on every get() call, and no view is held here.
 */
public final class ZenbeNorPresenterFactory implements d_2<ZenbeNorPresenter> {
  public final f50.a_2<ZenbeNorView> provider;

  public ZenbeNorPresenterFactory(f50.a_2<ZenbeNorView> provider) {
    this.provider = provider;
  }

  @Override
  public ZenbeNorPresenter get() {
    return newInstance(provider.get());
  }

  public static ZenbeNorPresenterFactory create(f50.a_2<ZenbeNorView> provider) {
    return new ZenbeNorPresenterFactory(provider);
  }

  public static ZenbeNorPresenter newInstance(ZenbeNorView view) {
    return new ZenbeNorPresenter(view);
  }
}
