/*
 * Provides the ListPluginViewStateStore returned by PluginFacade.INSTANCE.getPluginListener. It
 * has no inputs, so create() hands out the single InstanceHolder instance.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.ListPluginViewStateStore;

public final class RepositoryFactory implements Factory<ListPluginViewStateStore> {
  @Override
  public ListPluginViewStateStore get() {
    return provideRepository();
  }

  public static RepositoryFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ListPluginViewStateStore provideRepository() {
    // A null store throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.getPluginListener());
  }

  /**
   * The holder is initialised on first access, so the shared factory is built on the first
   * create() call.
   */
  public static final class InstanceHolder {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public static RepositoryFactory getInstance() {
      return INSTANCE;
    }
  }
}
