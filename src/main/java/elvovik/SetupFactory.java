/*
 * Dagger factory for AuthenticatedContactProcessor. The create method and the public constructor
 * give the same result, and newInstance builds the processor directly from a builder already in
 * hand.
 */
package elvovik;

import dagger.internal.Factory;

import app.factories.contact.AuthenticatedContactBuilder;

import javax.inject.Provider;

/**
 * Each get() returns a new AuthenticatedContactProcessor built from whatever the AuthenticatedContactBuilder
 * provider supplies then.
 */
public final class SetupFactory implements Factory<AuthenticatedContactProcessor> {
  /**
   * Set once by the constructor and read only in get().
   */
  public final Provider<AuthenticatedContactBuilder> dataProvider;

  public SetupFactory(Provider<AuthenticatedContactBuilder> data) {
    this.dataProvider = data;
  }

  public static SetupFactory create(Provider<AuthenticatedContactBuilder> data) {
    return new SetupFactory(data);
  }

  public static AuthenticatedContactProcessor newInstance(AuthenticatedContactBuilder data) {
    return new AuthenticatedContactProcessor(data);
  }

  @Override
  public AuthenticatedContactProcessor get() {
    return newInstance(dataProvider.get());
  }
}
