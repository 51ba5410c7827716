/*
 * Supplies PinEntryNode instances by drawing a RouterInteractor, ViewDetails and a ViewManager
 * from three providers and passing them, in that order, to the PinEntryNode constructor. Each
 * get() asks all three providers again and builds a new node.
 */
package pinentry;

import dagger.internal.Factory;

import app.biometric.pinentry.PinEntryNode;
import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

public final class PinEntryNodeFactory implements Factory<PinEntryNode> {
  public final javax.inject.Provider<RouterInteractor<?>> source;

  public final javax.inject.Provider<ViewDetails> secondSource;

  public final javax.inject.Provider<ViewManager> thirdSource;

  public PinEntryNodeFactory(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewDetails> secondSource, final javax.inject.Provider<ViewManager> thirdSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
  }

  public static PinEntryNodeFactory create(final javax.inject.Provider<RouterInteractor<?>> source,
      final javax.inject.Provider<ViewDetails> secondSource, final javax.inject.Provider<ViewManager> thirdSource) {
    return new PinEntryNodeFactory(source, secondSource, thirdSource);
  }

  /**
   * The three parameter types differ, so a reordered argument list fails to compile instead of
   * wiring in the wrong dependency.
   */
  public static PinEntryNode newInstance(final RouterInteractor<?> routerInteractor,
      final ViewDetails viewDetails, final ViewManager viewManager) {
    return new PinEntryNode(routerInteractor, viewDetails, viewManager);
  }

  @Override
  public PinEntryNode get() {
    // Arguments are evaluated left to right; a provider that throws stops the later ones from
    // being asked.
    return newInstance(source.get(), secondSource.get(), thirdSource.get());
  }
}
