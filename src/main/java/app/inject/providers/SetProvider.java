package app.inject.providers;

import a40.d_2;
import a40.h_2;
import java.util.Set;
import prilaren.Plugin;

public final class SetProvider implements d_2<Set<Plugin>> {
  public static SetProvider create() {
    return SetProviderHolder.instance();
  }

  public static Set<Plugin> provideSet() {
    return h_2.d(PluginModule.emptyPlugins());
  }

  @Override
  public Set<Plugin> get() {
    // Each call runs provideSet again, so no set is kept between calls.
    return provideSet();
  }

  /**
   * Holder keeps one shared stateless instance; create() always returns that same object.
   */
  public static final class SetProviderHolder {
    public static final SetProvider INSTANCE = new SetProvider();

    public static SetProvider instance() {
      return INSTANCE;
    }
  }
}
