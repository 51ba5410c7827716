/*
 * Dagger factory for ProfileViewImpl, whose only dependency is a SelectedCustomer. get resolves it
 * from the provider, and create passes it to the view constructor.
 */
package app.providers.session;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory<ProfileViewImpl> {
  public final Provider<SelectedCustomer> provider;

  public SessionRepositoryFactory(Provider<SelectedCustomer> provider) {
    this.provider = provider;
  }

  public static SessionRepositoryFactory of(Provider<SelectedCustomer> provider) {
    return new SessionRepositoryFactory(provider);
  }

  public static ProfileViewImpl create(SelectedCustomer selectedCustomer) {
    return new ProfileViewImpl(selectedCustomer);
  }

  @Override
  public ProfileViewImpl get() {
    // Each call constructs a new view around the value the provider returns.
    return create(provider.get());
  }
}
