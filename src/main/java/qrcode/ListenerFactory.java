/*
 * Creates one QrCodePresenter per get() around a ResultActionHandler taken from its provider at
 * call time.
 */
package qrcode;

import dagger.internal.Factory;
import javax.inject.Provider;
import screens.ResultActionHandler;

public final class ListenerFactory implements Factory<QrCodePresenter> {
  public final Provider<ResultActionHandler> transportProvider;

  public ListenerFactory(Provider<ResultActionHandler> transportProvider) {
    this.transportProvider = transportProvider;
  }

  public static ListenerFactory create(Provider<ResultActionHandler> transportProvider) {
    return new ListenerFactory(transportProvider);
  }

  /**
   * Lets callers that already hold a handler skip the provider; get() relies on it too, so
   * constructor changes belong here only.
   */
  public static QrCodePresenter newInstance(ResultActionHandler resultStore) {
    return new QrCodePresenter(resultStore);
  }

  @Override
  public QrCodePresenter get() {
    return newInstance(transportProvider.get());
  }
}
