package bratador;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.lockscreen.SecureLockScreenChecker;

import app.router.RouterInteractor;
import app.providers.second.LockScreenInteractor;

/**
 * Produces a new LockScreenInteractor on every get() from four sources, one for each constructor
 * parameter.
 */
public final class LockScreenInteractorFactory implements d_2<LockScreenInteractor> {
  public final f50.a_2<SecureLockScreenChecker> source;

  public final f50.a_2<RouterInteractor<?>> secondSource;

  public final f50.a_2<ViewDetails> thirdSource;

  public final f50.a_2<ViewManager> fourthSource;

  public LockScreenInteractorFactory(final f50.a_2<SecureLockScreenChecker> source,
      final f50.a_2<RouterInteractor<?>> secondSource, final f50.a_2<ViewDetails> thirdSource,
      final f50.a_2<ViewManager> fourthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
  }

  public static LockScreenInteractorFactory create(final f50.a_2<SecureLockScreenChecker> source,
      final f50.a_2<RouterInteractor<?>> secondSource, final f50.a_2<ViewDetails> thirdSource,
      final f50.a_2<ViewManager> fourthSource) {
    return new LockScreenInteractorFactory(source, secondSource, thirdSource, fourthSource);
  }

  /**
   * Parameter order here must match the constructor. All four types differ, so a swap fails to
   * compile instead of miswiring.
   */
  public static LockScreenInteractor newInstance(final SecureLockScreenChecker lockScreenChecker,
      final RouterInteractor<?> routerInteractor, final ViewDetails viewDetails,
      final ViewManager viewManager) {
    return new LockScreenInteractor(lockScreenChecker, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public LockScreenInteractor get() {
    // Sources are read left to right, the checker first and the view manager last, each once per
    // call.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get());
  }
}
