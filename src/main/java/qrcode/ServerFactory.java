package qrcode;

import dagger.internal.Factory;
import io.reactivex.Observable;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * Builds a new QrCodeScreen per get(), pairing the view details from one provider with the
 * Observable from the other. Both are looked up on each call.
 */
public final class ServerFactory implements Factory<QrCodeScreen> {
  public final Provider<QrCodeViewDetails> routerProvider;

  public final Provider<Observable<Unit>> observableProvider;

  public ServerFactory(Provider<QrCodeViewDetails> routerProvider,
      Provider<Observable<Unit>> observableProvider) {
    this.routerProvider = routerProvider;
    this.observableProvider = observableProvider;
  }

  public static ServerFactory create(Provider<QrCodeViewDetails> routerProvider,
      Provider<Observable<Unit>> observableProvider) {
    return new ServerFactory(routerProvider, observableProvider);
  }

  public static QrCodeScreen newInstance(QrCodeViewDetails router, Observable<Unit> observable) {
    return new QrCodeScreen(router, observable);
  }

  @Override
  public QrCodeScreen get() {
    return newInstance(routerProvider.get(), observableProvider.get());
  }
}
