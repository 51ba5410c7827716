package privacysettings;

import app.providers.sixth.PrivacySettingsNode;
import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

/**
 * Builds a new PrivacySettingsNode on every get(). Unlike PinEntryNode, it also takes a flow
 * execution source typed to RootInteractor.
 */
public final class PrivacySettingsNodeFactory implements d_2<PrivacySettingsNode> {
  public final f50.a_2<FlowExecutionSource<RootInteractor>> source;

  public final f50.a_2<RouterInteractor<?>> secondSource;

  public final f50.a_2<ViewDetails> thirdSource;

  public final f50.a_2<ViewManager> fourthSource;

  public PrivacySettingsNodeFactory(final f50.a_2<FlowExecutionSource<RootInteractor>> source,
      final f50.a_2<RouterInteractor<?>> secondSource, final f50.a_2<ViewDetails> thirdSource,
      final f50.a_2<ViewManager> fourthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
  }

  public static PrivacySettingsNodeFactory create(final f50.a_2<FlowExecutionSource<RootInteractor>> source,
      final f50.a_2<RouterInteractor<?>> secondSource, final f50.a_2<ViewDetails> thirdSource,
      final f50.a_2<ViewManager> fourthSource) {
    return new PrivacySettingsNodeFactory(source, secondSource, thirdSource, fourthSource);
  }

  public static PrivacySettingsNode newInstance(
      final FlowExecutionSource<RootInteractor> flowExecutionSource, final RouterInteractor<?> routerInteractor,
      final ViewDetails viewDetails, final ViewManager viewManager) {
    return new PrivacySettingsNode(flowExecutionSource, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public PrivacySettingsNode get() {
    // Sources are read left to right, the flow execution source first. An exception from any get()
    // stops construction before later sources are read.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get());
  }
}
