package qrcode;

import dagger.internal.Factory;
import io.reactivex.Observable;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * Builds a new QRCodeView per get(), pairing the view details from one provider with the
 * Observable from the other. Both are looked up on each call.
 */
public final class ServerFactory implements Factory<QRCodeView> {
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

  public static QRCodeView newInstance(QrCodeViewDetails router, Observable<Unit> observable) {
    return new QRCodeView(router, observable);
  }

  @Override
  public QRCodeView get() {
    return newInstance(routerProvider.get(), observableProvider.get());
  }
}
