package pinentry;

import a40.d_2;

import app.biometric.pinentry.PinEntryNode;
import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

/**
 * Builds a new PinEntryNode on every get() from three sources.
 */
public final class PinEntryNodeFactory implements d_2<PinEntryNode> {
  public final f50.a_2<RouterInteractor<?>> source;

  public final f50.a_2<ViewDetails> secondSource;

  public final f50.a_2<ViewManager> thirdSource;

  public PinEntryNodeFactory(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewDetails> secondSource, final f50.a_2<ViewManager> thirdSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
  }

  public static PinEntryNodeFactory create(final f50.a_2<RouterInteractor<?>> source,
      final f50.a_2<ViewDetails> secondSource, final f50.a_2<ViewManager> thirdSource) {
    return new PinEntryNodeFactory(source, secondSource, thirdSource);
  }

  public static PinEntryNode newInstance(final RouterInteractor<?> routerInteractor,
      final ViewDetails viewDetails, final ViewManager viewManager) {
    return new PinEntryNode(routerInteractor, viewDetails, viewManager);
  }

  @Override
  public PinEntryNode get() {
    // Java evaluates arguments left to right, so the sources are read in field order, which
    // matches the constructor's parameter order.
    return newInstance(source.get(), secondSource.get(), thirdSource.get());
  }
}
