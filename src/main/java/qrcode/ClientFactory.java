/*
 * Yields a new QrCodeBuilder on every get(), built from the QrCodeFeature.Options that its
 * provider returns; newInstance is the only construction point and can be used without a provider.
 */
package qrcode;

import dagger.internal.Factory;
import javax.inject.Provider;
import i30.QrCodeFeature.Options;

public final class ClientFactory implements Factory<QrCodeBuilder> {
  public final Provider<Options> optionsProvider;

  public ClientFactory(Provider<Options> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  public static ClientFactory create(Provider<Options> optionsProvider) {
    return new ClientFactory(optionsProvider);
  }

  public static QrCodeBuilder newInstance(Options options) {
    return new QrCodeBuilder(options);
  }

  @Override
  public QrCodeBuilder get() {
    return newInstance(optionsProvider.get());
  }
}
