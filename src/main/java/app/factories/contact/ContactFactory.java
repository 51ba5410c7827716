package app.factories.contact;

import dagger.internal.Factory;

/**
 * A factory for creating ElvoVikBuilder objects.
 */
public final class ContactFactory implements Factory<ElvoVikBuilder> {
  public ContactFactory() {
  }

  public static ContactFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ElvoVikBuilder newInstance() {
    return new ElvoVikBuilder();
  }

  @Override
  public ElvoVikBuilder get() {
    return newInstance();
  }

  /**
   * Holds one shared factory. It has no fields, so callers can share it, while each get() still
   * builds a new ElvoVikBuilder.
   */
  public static final class InstanceHolder {
    public static final ContactFactory INSTANCE = new ContactFactory();

    public static ContactFactory getInstance() {
      return INSTANCE;
    }
  }
}
