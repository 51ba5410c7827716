/*
 * Supplies the Set of Plugin returned by PluginModule.emptyPlugins, null-checked by
 * checkNotNullFromProvides.
 */
package app.inject.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import prilaren.Plugin;

public final class SetProvider implements Factory<Set<Plugin>> {
  public static SetProvider create() {
    return SetProviderHolder.instance();
  }

  public static Set<Plugin> provideSet() {
    return Preconditions.checkNotNullFromProvides(PluginModule.emptyPlugins());
  }

  @Override
  public Set<Plugin> get() {
    return provideSet();
  }

  /**
   * Keeps a single shared factory; create always returns this INSTANCE because the factory holds
   * no state.
   */
  public static final class SetProviderHolder {
    public static final SetProvider INSTANCE = new SetProvider();

    public static SetProvider instance() {
      return INSTANCE;
    }
  }
}
