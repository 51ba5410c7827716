/*
 * Supplies PrivacySettingsNode instances by drawing a FlowExecutionSource<RootInteractor>, a
 * RouterInteractor, ViewDetails and a ViewManager from four providers and passing them to the
 * node's constructor. The providers sit in final fields set once by the constructor, and each
 * get() asks all four again before building a new node.
 */
package privacysettings;

import app.providers.sixth.PrivacySettingsNode;
import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import app.router.RouterInteractor;

public final class PrivacySettingsNodeFactory implements Factory<PrivacySettingsNode> {
  /**
   * Typed to RootInteractor specifically, unlike the wildcard RouterInteractor<?> in secondSource.
   */
  public final javax.inject.Provider<FlowExecutionSource<RootInteractor>> source;

  public final javax.inject.Provider<RouterInteractor<?>> secondSource;

  public final javax.inject.Provider<ViewDetails> thirdSource;

  public final javax.inject.Provider<ViewManager> fourthSource;

  public PrivacySettingsNodeFactory(final javax.inject.Provider<FlowExecutionSource<RootInteractor>> source,
      final javax.inject.Provider<RouterInteractor<?>> secondSource, final javax.inject.Provider<ViewDetails> thirdSource,
      final javax.inject.Provider<ViewManager> fourthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
  }

  public static PrivacySettingsNodeFactory create(final javax.inject.Provider<FlowExecutionSource<RootInteractor>> source,
      final javax.inject.Provider<RouterInteractor<?>> secondSource, final javax.inject.Provider<ViewDetails> thirdSource,
      final javax.inject.Provider<ViewManager> fourthSource) {
    return new PrivacySettingsNodeFactory(source, secondSource, thirdSource, fourthSource);
  }

  /**
   * Argument order mirrors the PrivacySettingsNode constructor; because each of the four types
   * differs, a reordering is caught at compile time.
   */
  public static PrivacySettingsNode newInstance(
      final FlowExecutionSource<RootInteractor> flowExecutionSource, final RouterInteractor<?> routerInteractor,
      final ViewDetails viewDetails, final ViewManager viewManager) {
    return new PrivacySettingsNode(flowExecutionSource, routerInteractor, viewDetails, viewManager);
  }

  @Override
  public PrivacySettingsNode get() {
    // Providers are asked left to right, starting with source; a provider that throws leaves the
    // rest unasked, and no node is built.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get());
  }
}
