package app.factories.contact;

import dagger.internal.Factory;

/**
 * A factory for creating AuthenticatedContactBuilder objects.
 */
public final class ContactFactory implements Factory<AuthenticatedContactBuilder> {
  public ContactFactory() {
  }

  public static ContactFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AuthenticatedContactBuilder newInstance() {
    return new AuthenticatedContactBuilder();
  }

  @Override
  public AuthenticatedContactBuilder get() {
    return newInstance();
  }

  /**
   * Holds one shared factory. It has no fields, so callers can share it, while each get() still
   * builds a new AuthenticatedContactBuilder.
   */
  public static final class InstanceHolder {
    public static final ContactFactory INSTANCE = new ContactFactory();

    public static ContactFactory getInstance() {
      return INSTANCE;
    }
  }
}
