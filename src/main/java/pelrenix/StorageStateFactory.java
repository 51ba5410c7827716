package pelrenix;

import dagger.internal.Factory;
import app.creditlimit.CreditLimitComponent;
import javax.inject.Provider;

/**
 * Returns a new CreditLimitBuilder on each get(), using the component builder the provider
 * supplies at that moment.
 */
public final class StorageStateFactory implements Factory<CreditLimitBuilder> {
  public final Provider<CreditLimitComponent.Builder> builderProvider;

  public StorageStateFactory(Provider<CreditLimitComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public CreditLimitBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static StorageStateFactory create(Provider<CreditLimitComponent.Builder> builderProvider) {
    return new StorageStateFactory(builderProvider);
  }

  /**
   * Direct construction path for callers that already hold a CreditLimitComponent.Builder.
   */
  public static CreditLimitBuilder newInstance(CreditLimitComponent.Builder builder) {
    return new CreditLimitBuilder(builder);
  }
}
