/*
 * Merges two injected Sets of Plugin into a PluginRegistry through
 * LoggedOutPluginsKt.createPluginRegistry. get() reads firstSetProvider before secondSetProvider
 * and passes the sets in that order. A null registry is rejected by checkNotNullFromProvides.
 */
package app.login.plugins;

import prilaren.Plugin;
import prilaren.PluginRegistry;

import java.util.Set;

public final class CombinedPluginsFactory implements dagger.internal.Factory<PluginRegistry> {
  /**
   * Both providers have the same type, Set<Plugin>, so only the constructor argument order tells
   * them apart; swapping them would still compile.
   */
  public final javax.inject.Provider<Set<Plugin>> firstSetProvider;

  public final javax.inject.Provider<Set<Plugin>> secondSetProvider;

  public CombinedPluginsFactory(javax.inject.Provider<Set<Plugin>> firstSetProvider,
      javax.inject.Provider<Set<Plugin>> secondSetProvider) {
    this.firstSetProvider = firstSetProvider;
    this.secondSetProvider = secondSetProvider;
  }

  public static CombinedPluginsFactory create(javax.inject.Provider<Set<Plugin>> firstSetProvider,
      javax.inject.Provider<Set<Plugin>> secondSetProvider) {
    return new CombinedPluginsFactory(firstSetProvider, secondSetProvider);
  }

  public static PluginRegistry combine(Set<Plugin> firstSet, Set<Plugin> secondSet) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoggedOutPluginsKt.createPluginRegistry(firstSet, secondSet));
  }

  @Override
  public PluginRegistry get() {
    return combine(firstSetProvider.get(), secondSetProvider.get());
  }
}
