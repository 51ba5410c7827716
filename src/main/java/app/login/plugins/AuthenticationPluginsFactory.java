package app.login.plugins;

import app.di.BiometricLoginFeature;
import app.router.StreamProvider;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import login.polling.PollingLoginMethodPlugin;
import app.lorsalin.login.LorsaLinLoginMethodPlugin;
import prilaren.Plugin;

import java.util.Set;

/**
 * Provides the login plugin set built from biometric, polling and PIN calculator login methods
 * plus the preferred-login-method stream provider.
 */
public final class AuthenticationPluginsFactory implements a40.d_2<Set<Plugin>> {
  public final f50.a_2<BiometricLoginFeature> sessionProvider;

  public final f50.a_2<PollingLoginMethodPlugin> tokenProvider;

  public final f50.a_2<LorsaLinLoginMethodPlugin> configProvider;

  /**
   * Providers are matched to provideSet arguments by type, in declaration order: biometric
   * feature, polling plugin, PIN calculator plugin, preferred-login-method provider.
   */
  public final f50.a_2<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider;

  public AuthenticationPluginsFactory(f50.a_2<BiometricLoginFeature> sessionProvider,
      f50.a_2<PollingLoginMethodPlugin> tokenProvider,
      f50.a_2<LorsaLinLoginMethodPlugin> configProvider,
      f50.a_2<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider) {
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.loginEventProvider = loginEventProvider;
  }

  public static AuthenticationPluginsFactory create(
      f50.a_2<BiometricLoginFeature> sessionProvider,
      f50.a_2<PollingLoginMethodPlugin> tokenProvider,
      f50.a_2<LorsaLinLoginMethodPlugin> configProvider,
      f50.a_2<StreamProvider<o_2<PreferredLoginMethod>>> loginEventProvider) {
    return new AuthenticationPluginsFactory(sessionProvider, tokenProvider, configProvider, loginEventProvider);
  }

  /**
   * Argument order must match createLoginPlugins; all four values are passed through unchanged.
   */
  public static Set<Plugin> provideSet(BiometricLoginFeature biometricLoginFeature,
      PollingLoginMethodPlugin pollingLoginMethodPlugin,
      LorsaLinLoginMethodPlugin lorsaLinLoginMethodPlugin,
      StreamProvider<o_2<PreferredLoginMethod>> preferredLoginMethodStreamProvider) {
    return a40.h_2.d(LoginPluginsKt.createLoginPlugins(biometricLoginFeature, pollingLoginMethodPlugin, lorsaLinLoginMethodPlugin, preferredLoginMethodStreamProvider));
  }

  @Override
  public Set<Plugin> get() {
    // Each get() calls every provider once and passes the results in declaration order.
    return provideSet(sessionProvider.get(), tokenProvider.get(), configProvider.get(), loginEventProvider.get());
  }
}
