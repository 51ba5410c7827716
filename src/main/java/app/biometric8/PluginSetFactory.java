package app.biometric8;

import a40.h_2;

import a40.d_2;

import f50.a_2;

import preferences.PreferenceItemBase;

import java.util.Set;

public final class PluginSetFactory implements d_2<Set<PreferenceItemBase>> {
  public final a_2<FingerprintAuthPlugin> handlerProvider;

  public PluginSetFactory(a_2<FingerprintAuthPlugin> handler) {
    this.handlerProvider = handler;
  }

  public static PluginSetFactory create(a_2<FingerprintAuthPlugin> handler) {
    return new PluginSetFactory(handler);
  }

  /**
   * The set comes from FingerprintPluginsKt.toPluginSet and passes through h_2.d. Each get()
   * returns whatever that chain yields for the current handler.
   */
  public static Set<PreferenceItemBase> newInstance(FingerprintAuthPlugin handler) {
    return h_2.d(FingerprintPlugins.INSTANCE.toPluginSet(handler));
  }

  @Override
  public Set<PreferenceItemBase> get() {
    return newInstance(handlerProvider.get());
  }
}
