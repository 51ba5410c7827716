package bratador;

import a40.d_2;

import app.lanvorix.ProgressView;
import app.providers.second.LockScreenPresenter;

/**
 * Each get() builds a new LockScreenPresenter from the ProgressView that source returns, passed on
 * without a null check.
 */
public final class LockScreenPresenterFactory implements d_2<LockScreenPresenter> {
  public final f50.a_2<ProgressView> source;

  public LockScreenPresenterFactory(final f50.a_2<ProgressView> source) {
    this.source = source;
  }

  public static LockScreenPresenterFactory create(final f50.a_2<ProgressView> source) {
    return new LockScreenPresenterFactory(source);
  }

  public static LockScreenPresenter newInstance(final ProgressView progressView) {
    return new LockScreenPresenter(progressView);
  }

  @Override
  public LockScreenPresenter get() {
    return newInstance(source.get());
  }
}
