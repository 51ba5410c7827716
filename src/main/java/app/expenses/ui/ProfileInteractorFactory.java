/*
 * Gives Dagger ProfileInteractorImpl instances through a no-argument factory. One shared factory
 * object lives in the nested holder, but each get() or newInstance() call builds a fresh
 * interactor because nothing is cached.
 */
package app.expenses.ui;

import dagger.internal.Factory;

import com.belleto.mobile.business.customer.profile.ProfileInteractorImpl;

public final class ProfileInteractorFactory implements Factory<ProfileInteractorImpl> {
  @Override
  public ProfileInteractorImpl get() {
    return newInstance();
  }

  public static ProfileInteractorFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ProfileInteractorImpl newInstance() {
    return new ProfileInteractorImpl();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the holder class first loads, so getInstance() returns the same factory
     * on every call.
     */
    public static final ProfileInteractorFactory INSTANCE = new ProfileInteractorFactory();

    public static ProfileInteractorFactory getInstance() {
      return INSTANCE;
    }
  }
}
