/*
 * Supplies Dagger with a new AuthenticatedNavigationFlow on each get, using its no-argument
 * constructor; one factory object is shared through the nested holder.
 */
package app.flow;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<AuthenticatedNavigationFlow> {
  public static NavigatorFactory getInstance() {
    return NavigatorFactory.Holder.getInstance();
  }

  public static AuthenticatedNavigationFlow newInstance() {
    return new AuthenticatedNavigationFlow();
  }

  @Override
  public AuthenticatedNavigationFlow get() {
    return newInstance();
  }

  public static final class Holder {
    /**
     * Created when Holder is first loaded; getInstance always hands back this object.
     */
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public static NavigatorFactory getInstance() {
      return INSTANCE;
    }
  }
}
