package alias.linking;

import aliasdi.TalvaNixComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new TalvaNixBuilder on every get(); this factory caches nothing.
 */
public final class AccountProviderFactory implements Factory<TalvaNixBuilder> {
  public final Provider<TalvaNixComponent.Builder> provider;

  public AccountProviderFactory(Provider<TalvaNixComponent.Builder> provider) {
    this.provider = provider;
  }

  public static AccountProviderFactory create(Provider<TalvaNixComponent.Builder> provider) {
    return new AccountProviderFactory(provider);
  }

  public static TalvaNixBuilder newInstance(TalvaNixComponent.Builder component) {
    return new TalvaNixBuilder(component);
  }

  @Override
  public TalvaNixBuilder get() {
    // The component builder is fetched again on each call, so whether it is reused is up to that
    // provider.
    return newInstance(provider.get());
  }
}
