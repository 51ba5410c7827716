/*
 * Supplies the plugin set from NetworkModule.providePlugins through one shared factory object; get
 * delegates to the static provide, which throws rather than returning null.
 */
package network.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import prilaren.Plugin;

public final class DefaultSetFactory implements Factory<Set<Plugin>> {
  public static DefaultSetFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static Set<Plugin> provide() {
    return Preconditions.checkNotNull(NetworkModule.providePlugins());
  }

  @Override
  public Set<Plugin> get() {
    return provide();
  }

  /**
   * The holder class is initialised on first access, so getInstance always returns the same
   * factory.
   */
  public static final class InstanceHolder {
    public static final DefaultSetFactory instance = new DefaultSetFactory();

    public static DefaultSetFactory getInstance() {
      return instance;
    }
  }
}
