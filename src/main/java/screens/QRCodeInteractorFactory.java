package screens;

import app.payment.request.PixelGridRepository;

import com.belleto.mobile.business.transfer.qrcode.QRCodeInteractorImpl;

import a40.d_2;

import f50.a_2;

/**
 * Builds QRCodeInteractorImpl from a PixelGridRepository, a String and a ClosableView, passed to
 * its constructor in that order.
 */
public final class QRCodeInteractorFactory implements d_2<QRCodeInteractorImpl> {

  public final a_2<PixelGridRepository> repositoryProvider;

  public final a_2<String> stringProvider;

  public final a_2<ClosableView> parserProvider;

  public QRCodeInteractorFactory(a_2<PixelGridRepository> repositoryProvider,
      a_2<String> stringProvider, a_2<ClosableView> parserProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stringProvider = stringProvider;
    this.parserProvider = parserProvider;
  }

  public static QRCodeInteractorFactory create(
      a_2<PixelGridRepository> repositoryProvider, a_2<String> stringProvider,
      a_2<ClosableView> parserProvider) {
    return new QRCodeInteractorFactory(repositoryProvider, stringProvider, parserProvider);
  }

  public static QRCodeInteractorImpl newInstance(PixelGridRepository repository, String string,
      ClosableView parser) {
    return new QRCodeInteractorImpl(repository, string, parser);
  }

  /**
   * Calls get() on each of the three providers every time, in field order, then delegates to
   * newInstance.
   */
  @Override
  public QRCodeInteractorImpl get() {
    return newInstance(repositoryProvider.get(), stringProvider.get(), parserProvider.get());
  }
}
