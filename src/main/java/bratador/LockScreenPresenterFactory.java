/*
 * Supplies LockScreenPresenter instances, each built around the ProgressView that the held
 * provider returns when get() is called.
 */
package bratador;

import dagger.internal.Factory;

import app.lanvorix.ProgressView;
import app.providers.second.LockScreenPresenter;

public final class LockScreenPresenterFactory implements Factory<LockScreenPresenter> {
  public final javax.inject.Provider<ProgressView> source;

  public LockScreenPresenterFactory(final javax.inject.Provider<ProgressView> source) {
    this.source = source;
  }

  public static LockScreenPresenterFactory create(final javax.inject.Provider<ProgressView> source) {
    return new LockScreenPresenterFactory(source);
  }

  public static LockScreenPresenter newInstance(final ProgressView progressView) {
    return new LockScreenPresenter(progressView);
  }

  @Override
  public LockScreenPresenter get() {
    // The constructor does not check for a null provider; a null one only shows up here, as a
    // NullPointerException.
    return newInstance(source.get());
  }
}
