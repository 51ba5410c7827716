/*
 * Supplies LockScreenInteractor instances by drawing a SecureLockScreenChecker, a
 * RouterInteractor, ViewDetails and a ViewManager from four providers and passing them to the
 * interactor's constructor. The provider fields are set once and never changed, and each get()
 * asks all four again before building a new interactor.
 */
package bratador;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.lockscreen.SecureLockScreenChecker;

import app.router.RouterInteractor;
import app.providers.second.LockScreenInteractor;

public final class LockScreenInteractorFactory implements Factory<LockScreenInteractor> {
  public final javax.inject.Provider<SecureLockScreenChecker> source;

  public final javax.inject.Provider<RouterInteractor<?>> secondSource;

  public final javax.inject.Provider<ViewDetails> thirdSource;

  public final javax.inject.Provider<ViewManager> fourthSource;

  public LockScreenInteractorFactory(final javax.inject.Provider<SecureLockScreenChecker> source,
      final javax.inject.Provider<RouterInteractor<?>> secondSource, final javax.inject.Provider<ViewDetails> thirdSource,
      final javax.inject.Provider<ViewManager> fourthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
  }

  public static LockScreenInteractorFactory create(final javax.inject.Provider<SecureLockScreenChecker> source,
      final javax.inject.Provider<RouterInteractor<?>> secondSource, final javax.inject.Provider<ViewDetails> thirdSource,
      final javax.inject.Provider<ViewManager> fourthSource) {
    return new LockScreenInteractorFactory(source, secondSource, thirdSource, fourthSource);
  }

  /**
   * Parameter order must match the LockScreenInteractor constructor; because all four types
   * differ, a swapped argument fails to compile instead of miswiring.
   */
  public static LockScreenInteractor newInstance(final SecureLockScreenChecker lockScreenChecker,
      final RouterInteractor<?> routerInteractor, final ViewDetails viewDetails,
      final ViewManager viewManager) {
    return new LockScreenInteractor(lockScreenChecker, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public LockScreenInteractor get() {
    // Java evaluates the arguments left to right, so source is asked first and fourthSource last;
    // if one throws, the later providers are not called and no interactor is built.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get());
  }
}
