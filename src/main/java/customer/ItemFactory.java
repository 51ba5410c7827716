/*
 * Dagger factory for the dependency-free PfmStatusRepository. A shared factory sits in
 * SingletonHolder, and get builds a new repository on every call.
 */
package customer;

import dagger.internal.Factory;

public final class ItemFactory implements Factory<PfmStatusRepository> {
  /**
   * Java initializes this holder, and with it INSTANCE, on first access.
   */
  public static final class SingletonHolder {
    public static final ItemFactory INSTANCE = new ItemFactory();

    public static ItemFactory getInstance() {
      return SingletonHolder.INSTANCE;
    }
  }

  public ItemFactory() {
  }

  public static ItemFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static PfmStatusRepository createItem() {
    return new PfmStatusRepository();
  }

  @Override
  public PfmStatusRepository get() {
    return createItem();
  }
}
