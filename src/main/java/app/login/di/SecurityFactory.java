/*
 * Wraps a TransferSearchComponent.Factory, taken from its Provider when get() runs, in a new
 * LoginComponentFactory, so each call creates a new wrapper around whatever the Provider returns
 * at that time.
 */
package app.login.di;

import dagger.internal.Factory;

import app.transfer.search2.TransferSearchComponent;

import javax.inject.Provider;

public final class SecurityFactory implements Factory<LoginComponentFactory> {
  public final Provider<TransferSearchComponent.Factory> provider;

  public SecurityFactory(Provider<TransferSearchComponent.Factory> provider) {
    this.provider = provider;
  }

  public static SecurityFactory create(Provider<TransferSearchComponent.Factory> provider) {
    return new SecurityFactory(provider);
  }

  public static LoginComponentFactory newInstance(TransferSearchComponent.Factory factory) {
    return new LoginComponentFactory(factory);
  }

  @Override
  public LoginComponentFactory get() {
    return newInstance(provider.get());
  }
}
