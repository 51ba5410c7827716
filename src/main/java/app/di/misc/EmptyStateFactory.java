/*
 * Produces NavigationRepository objects that need no dependencies; get() delegates to newInstance,
 * which constructs a new repository on every call.
 */
package app.di.misc;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<NavigationRepository> {
  @Override
  public NavigationRepository get() {
    return newInstance();
  }

  public static EmptyStateFactory create() {
    return Holder.instance();
  }

  public static NavigationRepository newInstance() {
    return new NavigationRepository();
  }

  /**
   * INSTANCE is built when the JVM first initialises Holder, so create() returns one shared
   * factory.
   */
  public static final class Holder {
    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    public static EmptyStateFactory instance() {
      return INSTANCE;
    }
  }
}
