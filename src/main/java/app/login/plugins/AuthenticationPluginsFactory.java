/*
 * Assembles the Set of login Plugins from four dependencies: a BiometricLoginFeature, the polling
 * and PIN calculator login method plugins, and a StreamProvider of the preferred login method
 * wrapped in o_2. get() resolves all four providers on each call, in declaration order, and passes
 * them through the static provideSet to LoginPluginsKt.createLoginPlugins. A null set is rejected
 * by checkNotNullFromProvides.
 */
package app.login.plugins;

import app.di.BiometricLoginFeature;
import app.router.StreamProvider;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import login.polling.PollingLoginMethodPlugin;
import app.lorsalin.login.PinCalculatorLoginMethodPlugin;
import prilaren.Plugin;

import java.util.Set;

public final class AuthenticationPluginsFactory implements dagger.internal.Factory<Set<Plugin>> {
  /**
   * The field names do not match their types: this one yields the BiometricLoginFeature,
   * tokenProvider the polling plugin, configProvider the PIN calculator plugin and
   * loginEventProvider the preferred login method stream.
   */
  public final javax.inject.Provider<BiometricLoginFeature> sessionProvider;

  public final javax.inject.Provider<PollingLoginMethodPlugin> tokenProvider;

  public final javax.inject.Provider<PinCalculatorLoginMethodPlugin> configProvider;

  public final javax.inject.Provider<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider;

  public AuthenticationPluginsFactory(javax.inject.Provider<BiometricLoginFeature> sessionProvider,
      javax.inject.Provider<PollingLoginMethodPlugin> tokenProvider,
      javax.inject.Provider<PinCalculatorLoginMethodPlugin> configProvider,
      javax.inject.Provider<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.loginEventProvider = loginEventProvider;
  }

  public static AuthenticationPluginsFactory create(
      javax.inject.Provider<BiometricLoginFeature> sessionProvider,
      javax.inject.Provider<PollingLoginMethodPlugin> tokenProvider,
      javax.inject.Provider<PinCalculatorLoginMethodPlugin> configProvider,
      javax.inject.Provider<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider) {
    return new AuthenticationPluginsFactory(sessionProvider, tokenProvider, configProvider, loginEventProvider);
  }

  public static Set<Plugin> provideSet(BiometricLoginFeature biometricLoginFeature,
      PollingLoginMethodPlugin pollingLoginMethodPlugin,
      PinCalculatorLoginMethodPlugin pinCalculatorLoginMethodPlugin,
      StreamProvider<o_2<PreferredLoginMethod>> preferredLoginMethodStreamProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoginPluginsKt.createLoginPlugins(biometricLoginFeature, pollingLoginMethodPlugin, pinCalculatorLoginMethodPlugin, preferredLoginMethodStreamProvider));
  }

  @Override
  public Set<Plugin> get() {
    // Each provider is read on every call, so the set is rebuilt from whatever the providers
    // return at that moment.
    return provideSet(sessionProvider.get(), tokenProvider.get(), configProvider.get(), loginEventProvider.get());
  }
}
