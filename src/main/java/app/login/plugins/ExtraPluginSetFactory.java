/*
 * Supplies the Plugin set returned by LoggedOutPluginsKt.emptyLoginPlugins, fetching it again on
 * each get() and rejecting null through checkNotNullFromProvides. The factory has no state and is
 * shared through SingletonHolder.INSTANCE.
 */
package app.login.plugins;

import prilaren.Plugin;

import java.util.Set;

public final class ExtraPluginSetFactory implements dagger.internal.Factory<Set<Plugin>> {
  public static Set<Plugin> provideSet() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoggedOutPluginsKt.emptyLoginPlugins());
  }

  public static ExtraPluginSetFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public Set<Plugin> get() {
    return provideSet();
  }

  public static final class SingletonHolder {
    public static final ExtraPluginSetFactory INSTANCE = new ExtraPluginSetFactory();

    public static ExtraPluginSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
