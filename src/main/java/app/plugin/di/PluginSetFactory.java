/*
 * Dagger factory that supplies the plugin set from PluginModule.providePlugins, which takes no
 * inputs. The factory keeps no state, so create always returns the one shared instance from
 * InstanceHolder.
 */
package app.plugin.di;

import dagger.internal.Preconditions;

import java.util.Set;

import prilaren.Plugin;

public final class PluginSetFactory implements dagger.internal.Factory<Set<Plugin>> {
  public static PluginSetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Set<Plugin> newInstance() {
    return Preconditions.checkNotNullFromProvides(PluginModule.providePlugins());
  }

  @Override
  public Set<Plugin> get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    public static final PluginSetFactory INSTANCE = new PluginSetFactory();

    public static PluginSetFactory getInstance() {
      return INSTANCE;
    }
  }
}
