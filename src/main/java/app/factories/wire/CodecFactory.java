package app.factories.wire;

import a40.d_2;

import f50.a_2;

import app.session3.SessionRepository;

/**
 * A single-input factory for TransactionDetailsPresenter. create(...) only forwards to the
 * constructor.
 */
public final class CodecFactory implements d_2<TransactionDetailsPresenter> {
  public final a_2<SessionRepository> settingsProvider;

  public CodecFactory(a_2<SessionRepository> settings) {
    this.settingsProvider = settings;
  }

  public static CodecFactory create(a_2<SessionRepository> settings) {
    return new CodecFactory(settings);
  }

  public static TransactionDetailsPresenter newInstance(SessionRepository settings) {
    return new TransactionDetailsPresenter(settings);
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Reads the repository supplier on each call. A presenter is never reused.
    return newInstance(settingsProvider.get());
  }
}
