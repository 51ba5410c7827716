/*
 * Creates a TransactionDetailsPresenter from a SessionRepository supplier. get() reads the
 * supplier, and newInstance passes the repository to the presenter constructor.
 */
package app.factories.wire;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.session3.SessionRepository;

public final class CodecFactory implements Factory<TransactionDetailsPresenter> {
  public final Provider<SessionRepository> settingsProvider;

  public CodecFactory(Provider<SessionRepository> settings) {
    this.settingsProvider = settings;
  }

  public static CodecFactory create(Provider<SessionRepository> settings) {
    return new CodecFactory(settings);
  }

  public static TransactionDetailsPresenter newInstance(SessionRepository settings) {
    return new TransactionDetailsPresenter(settings);
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Each call returns a new presenter.
    return newInstance(settingsProvider.get());
  }
}
