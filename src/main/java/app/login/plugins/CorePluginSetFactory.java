/*
 * Supplies the Plugin set returned by LoggedOutPluginsKt.emptyNavigationPlugins, asking for it
 * again on each get() and rejecting null. getInstance returns the single shared factory from
 * SingletonHolder, as the factory holds no state.
 */
package app.login.plugins;

import prilaren.Plugin;

import java.util.Set;

public final class CorePluginSetFactory implements dagger.internal.Factory<Set<Plugin>> {
  public static Set<Plugin> provideSet() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoggedOutPluginsKt.emptyNavigationPlugins());
  }

  public static CorePluginSetFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public Set<Plugin> get() {
    return provideSet();
  }

  public static final class SingletonHolder {
    public static final CorePluginSetFactory INSTANCE = new CorePluginSetFactory();

    public static CorePluginSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
