/*
 * Supplies a ListPlugin for Dagger. Each get() resolves the ComponentProvider at once but passes
 * the renderer-list provider through unresolved, so PluginModule.providePlugin decides whether and
 * when the renderer list is built. No instance is cached here, so every call invokes the module
 * again.
 */
package app.plugin2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.List;

import listplugin.ListPlugin;
import listplugin.ListPluginRenderer;

import app.wiring.playback.ComponentProvider;

public final class PluginFactory implements Factory<ListPlugin> {
  public final Provider<ComponentProvider> configProvider;
  public final Provider<List<ListPluginRenderer<?>>> listProvider;

  public PluginFactory(Provider<ComponentProvider> configProvider, Provider<List<ListPluginRenderer<?>>> listProvider) {
    this.configProvider = configProvider;
    this.listProvider = listProvider;
  }

  @Override
  public ListPlugin get() {
    return newInstance(configProvider.get(), listProvider);
  }

  public static PluginFactory create(Provider<ComponentProvider> configProvider, Provider<List<ListPluginRenderer<?>>> listProvider) {
    return new PluginFactory(configProvider, listProvider);
  }

  public static ListPlugin newInstance(ComponentProvider config, Provider<List<ListPluginRenderer<?>>> renderers) {
    // A null from providePlugin makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(PluginModule.providePlugin(config, renderers));
  }
}
