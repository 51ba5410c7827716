package app.inject.providers;

import a40.d_2;
import a40.h_2;
import f50.a_2;
import java.util.Set;
import prilaren.Plugin;
import prilaren.PluginRegistry;

public final class SetBackedFactory implements d_2<PluginRegistry> {
  public final a_2<Set<Plugin>> setProvider;

  public SetBackedFactory(a_2<Set<Plugin>> setProvider) {
    this.setProvider = setProvider;
  }

  public static SetBackedFactory create(a_2<Set<Plugin>> setProvider) {
    return new SetBackedFactory(setProvider);
  }

  /**
   * Static so a caller already holding the plugin set can go straight to PluginModule without a
   * provider.
   */
  public static PluginRegistry provideValue(Set<Plugin> set) {
    return h_2.d(PluginModule.providePluginManager(set));
  }

  @Override
  public PluginRegistry get() {
    // The set is fetched again on every get(); nothing is cached here.
    return provideValue(setProvider.get());
  }
}
