/*
 * Produces CurrenciesBuilder objects. Each get() call takes an AccountsComponent.Builder from the
 * stored provider and passes it to the constructor through newInstance(), which callers holding a
 * builder can also use directly.
 */
package app.provider.network;

import accounts.AccountsComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<CurrenciesBuilder> {
  public final Provider<AccountsComponent.Builder> provider;

  public ServiceFactory(Provider<AccountsComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(Provider<AccountsComponent.Builder> provider) {
    return new ServiceFactory(provider);
  }

  public static CurrenciesBuilder newInstance(AccountsComponent.Builder builder) {
    return new CurrenciesBuilder(builder);
  }

  @Override
  public CurrenciesBuilder get() {
    return newInstance(provider.get());
  }
}
