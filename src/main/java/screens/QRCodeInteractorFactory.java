/*
 * Dagger factory for QRCodeInteractorImpl that keeps one provider per constructor argument. create
 * and the public constructor only store the providers, and nothing is resolved until get. get
 * draws one value from each provider in field order and forwards them to newInstance. newInstance
 * performs no null checks, so whatever the providers return, including a null String, reaches the
 * QRCodeInteractorImpl constructor as is.
 */
package screens;

import app.payment.request.PixelGridRepository;

import com.belleto.mobile.business.transfer.qrcode.QRCodeInteractorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds QRCodeInteractorImpl from a PixelGridRepository, a String and a ClosableView, passed to
 * its constructor in that order.
 */
public final class QRCodeInteractorFactory implements Factory<QRCodeInteractorImpl> {

  public final Provider<PixelGridRepository> repositoryProvider;

  public final Provider<String> stringProvider;

  /**
   * This field holds the ClosableView provider, which supplies the third constructor argument.
   */
  public final Provider<ClosableView> parserProvider;

  public QRCodeInteractorFactory(Provider<PixelGridRepository> repositoryProvider,
      Provider<String> stringProvider, Provider<ClosableView> parserProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stringProvider = stringProvider;
    this.parserProvider = parserProvider;
  }

  public static QRCodeInteractorFactory create(
      Provider<PixelGridRepository> repositoryProvider, Provider<String> stringProvider,
      Provider<ClosableView> parserProvider) {
    return new QRCodeInteractorFactory(repositoryProvider, stringProvider, parserProvider);
  }

  public static QRCodeInteractorImpl newInstance(PixelGridRepository repository, String string,
      ClosableView parser) {
    return new QRCodeInteractorImpl(repository, string, parser);
  }

  @Override
  public QRCodeInteractorImpl get() {
    // Each call builds a new interactor; the argument order here must keep matching the
    // constructor order if its signature changes.
    return newInstance(repositoryProvider.get(), stringProvider.get(), parserProvider.get());
  }
}
