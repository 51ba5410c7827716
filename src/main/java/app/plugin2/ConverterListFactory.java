/*
 * Supplies the renderer list from PluginModule.provideRenderers. The factory needs no inputs, so
 * one stateless instance is shared through a lazily loaded holder class.
 */
package app.plugin2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import listplugin.ListPluginRenderer;

public final class ConverterListFactory implements Factory<List<ListPluginRenderer<?>>> {
  @Override
  public List<ListPluginRenderer<?>> get() {
    return newInstance();
  }

  public static ConverterListFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static List<ListPluginRenderer<?>> newInstance() {
    return Preconditions.checkNotNullFromProvides(PluginModule.provideRenderers());
  }

  /**
   * The JVM initializes this nested class only on first access, so INSTANCE is created lazily and
   * thread-safely.
   */
  public static final class InstanceHolder {
    public static final ConverterListFactory INSTANCE = new ConverterListFactory();

    public static ConverterListFactory getInstance() {
      return INSTANCE;
    }
  }
}
