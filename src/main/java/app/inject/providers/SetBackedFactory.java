/*
 * Builds a PluginRegistry from a set of Plugin values via PluginModule.providePluginManager, and
 * throws if that call returns null.
 */
package app.inject.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Set;
import prilaren.Plugin;
import prilaren.PluginRegistry;

public final class SetBackedFactory implements Factory<PluginRegistry> {
  public final Provider<Set<Plugin>> setProvider;

  public SetBackedFactory(Provider<Set<Plugin>> setProvider) {
    this.setProvider = setProvider;
  }

  public static SetBackedFactory create(Provider<Set<Plugin>> setProvider) {
    return new SetBackedFactory(setProvider);
  }

  public static PluginRegistry provideValue(Set<Plugin> set) {
    return Preconditions.checkNotNullFromProvides(PluginModule.providePluginManager(set));
  }

  @Override
  public PluginRegistry get() {
    // The set is fetched from its Provider on every get call, so each call makes a new registry
    // request with whatever set the graph supplies at that time.
    return provideValue(setProvider.get());
  }
}
