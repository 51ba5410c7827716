/*
 * Supplies PushOnboardingBuilder objects by wrapping the AccountComponent.Builder obtained from a
 * provider. The component builder is requested only when get() runs, so each call receives
 * whatever builder the provider then yields. A new PushOnboardingBuilder is constructed around it
 * through newInstance.
 */
package app.wiring.account;

import account.AccountComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStateFactory implements Factory<PushOnboardingBuilder> {
  public final Provider<AccountComponent.Builder> accountComponentBuilderProvider;

  public AccountStateFactory(
      Provider<AccountComponent.Builder> accountComponentBuilderProvider) {
    this.accountComponentBuilderProvider = accountComponentBuilderProvider;
  }

  @Override
  public PushOnboardingBuilder get() {
    return newInstance(accountComponentBuilderProvider.get());
  }

  public static AccountStateFactory create(
      Provider<AccountComponent.Builder> accountComponentBuilderProvider) {
    return new AccountStateFactory(accountComponentBuilderProvider);
  }

  public static PushOnboardingBuilder newInstance(AccountComponent.Builder accountComponentBuilder) {
    return new PushOnboardingBuilder(accountComponentBuilder);
  }
}
