/*
 * Provides a Set<Plugin> from ServicesKt.emptyPlugins. It has no inputs, so create() always
 * returns one shared instance held in InstanceHolder.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prilaren.Plugin;

import java.util.Set;

public final class EmptySetFactory implements Factory<Set<Plugin>> {
  @Override
  public Set<Plugin> get() {
    return provideEmptySet();
  }

  public static EmptySetFactory create() {
    // With no dependencies there is no per-factory state, so a single instance serves every
    // caller.
    return InstanceHolder.getInstance();
  }

  public static Set<Plugin> provideEmptySet() {
    return Preconditions.checkNotNullFromProvides(ServicesKt.emptyPlugins());
  }

  /**
   * The nested holder is initialised on first access, so INSTANCE is created on the first create()
   * call.
   */
  public static final class InstanceHolder {
    public static final EmptySetFactory INSTANCE = new EmptySetFactory();

    public static EmptySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
