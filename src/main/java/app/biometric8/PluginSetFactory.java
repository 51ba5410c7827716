package app.biometric8;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.PreferenceItemBase;

import java.util.Set;

public final class PluginSetFactory implements Factory<Set<PreferenceItemBase>> {
  public final Provider<FingerprintAuthPlugin> handlerProvider;

  public PluginSetFactory(Provider<FingerprintAuthPlugin> handler) {
    this.handlerProvider = handler;
  }

  public static PluginSetFactory create(Provider<FingerprintAuthPlugin> handler) {
    return new PluginSetFactory(handler);
  }

  /**
   * The set comes from FingerprintPluginsKt.toPluginSet and passes through Preconditions.checkNotNullFromProvides. Each get()
   * returns whatever that chain yields for the current handler.
   */
  public static Set<PreferenceItemBase> newInstance(FingerprintAuthPlugin handler) {
    return Preconditions.checkNotNullFromProvides(FingerprintPlugins.INSTANCE.toPluginSet(handler));
  }

  @Override
  public Set<PreferenceItemBase> get() {
    return newInstance(handlerProvider.get());
  }
}
