package app.login.plugins;

import prilaren.Plugin;
import prilaren.PluginRegistry;

import java.util.Set;

/**
 * Builds a PluginRegistry from two plugin sets. The first provider's set is always passed first,
 * so swapping the providers swaps the arguments to createPluginRegistry.
 */
public final class CombinedPluginsFactory implements a40.d_2<PluginRegistry> {
  public final f50.a_2<Set<Plugin>> firstSetProvider;

  public final f50.a_2<Set<Plugin>> secondSetProvider;

  public CombinedPluginsFactory(f50.a_2<Set<Plugin>> firstSetProvider,
      f50.a_2<Set<Plugin>> secondSetProvider) {
    this.firstSetProvider = firstSetProvider;
    this.secondSetProvider = secondSetProvider;
  }

  public static CombinedPluginsFactory create(f50.a_2<Set<Plugin>> firstSetProvider,
      f50.a_2<Set<Plugin>> secondSetProvider) {
    return new CombinedPluginsFactory(firstSetProvider, secondSetProvider);
  }

  public static PluginRegistry combine(Set<Plugin> firstSet, Set<Plugin> secondSet) {
    return a40.h_2.d(LoggedOutPluginsKt.createPluginRegistry(firstSet, secondSet));
  }

  @Override
  public PluginRegistry get() {
    return combine(firstSetProvider.get(), secondSetProvider.get());
  }
}
