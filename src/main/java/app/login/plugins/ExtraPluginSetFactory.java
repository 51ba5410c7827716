package app.login.plugins;

import prilaren.Plugin;

import java.util.Set;

/**
 * Provides the empty login plugin set. It holds no state, so the one SingletonHolder instance
 * serves all callers.
 */
public final class ExtraPluginSetFactory implements a40.d_2<Set<Plugin>> {
  public static Set<Plugin> provideSet() {
    return a40.h_2.d(LoggedOutPluginsKt.emptyLoginPlugins());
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
