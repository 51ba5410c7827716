package app.plugin2;

import a40.d_2;
import a40.h_2;

import f50.a_2;

import java.util.List;

import listplugin.ListPlugin;
import listplugin.ListPluginRenderer;

import app.wiring.playback.ComponentProvider;

/**
 * Builds the ListPlugin. Config is resolved on each get(), but the renderer list is not.
 */
public final class PluginFactory implements d_2<ListPlugin> {
  public final a_2<ComponentProvider> configProvider;
  public final a_2<List<ListPluginRenderer<?>>> listProvider;

  public PluginFactory(a_2<ComponentProvider> configProvider, a_2<List<ListPluginRenderer<?>>> listProvider) {
    this.configProvider = configProvider;
    this.listProvider = listProvider;
  }

  @Override
  public ListPlugin get() {
    // listProvider is passed on unresolved, so no renderer list is obtained here.
    return newInstance(configProvider.get(), listProvider);
  }

  public static PluginFactory create(a_2<ComponentProvider> configProvider, a_2<List<ListPluginRenderer<?>>> listProvider) {
    return new PluginFactory(configProvider, listProvider);
  }

  public static ListPlugin newInstance(ComponentProvider config, a_2<List<ListPluginRenderer<?>>> renderers) {
    return h_2.d(PluginModule.providePlugin(config, renderers));
  }
}
