/*
 * Supplies WalletPaymentBackgroundInteractor objects through a factory that needs no inputs, so
 * one shared factory object serves every caller.
 */
package app.wallet5;

import dagger.internal.Factory;

public final class NoDependencyFactory implements Factory<WalletPaymentBackgroundInteractor> {
  public static NoDependencyFactory create() {
    // Always returns the instance held by SingletonHolder, which is created when that nested class
    // is first initialized. get() still builds a new interactor on every call.
    return SingletonHolder.getInstance();
  }

   public static WalletPaymentBackgroundInteractor newInstance() {
    return new WalletPaymentBackgroundInteractor();
  }

  @Override
  public WalletPaymentBackgroundInteractor get() {
    return newInstance();
  }

  public static final class SingletonHolder {
    public static final NoDependencyFactory instance = new NoDependencyFactory();

    public static NoDependencyFactory getInstance() {
      return instance;
    }
  }
}
