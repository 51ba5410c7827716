/*
 * Creates InputDialogPresenter objects from a TitledView and an InputInformation. Each is drawn
 * from its provider when get() runs and passed through newInstance() to the presenter's
 * constructor.
 */
package app.provider.core;

import app.session.TitledView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<InputDialogPresenter> {
  public final Provider<TitledView> titledViewProvider;

  /**
   * Supplies the InputInformation value, which becomes the presenter's second constructor
   * argument.
   */
  public final Provider<InputInformation> configProvider;

  public SessionFactory(Provider<TitledView> titledViewProvider,
      Provider<InputInformation> configProvider) {
    this.titledViewProvider = titledViewProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(Provider<TitledView> titledViewProvider,
      Provider<InputInformation> configProvider) {
    return new SessionFactory(titledViewProvider, configProvider);
  }

  public static InputDialogPresenter newInstance(TitledView titledView,
      InputInformation config) {
    return new InputDialogPresenter(titledView, config);
  }

  @Override
  public InputDialogPresenter get() {
    return newInstance(titledViewProvider.get(), configProvider.get());
  }
}
