/*
 * Yields a Boolean that is true when NetworkModule.isBusinessCustomer reports false for the
 * selected customer, which is fetched from its provider on each get.
 */
package network.injection;

import app.factories.core3.SelectedCustomer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EnabledFactory implements Factory<Boolean> {
  public final Provider<SelectedCustomer> preferencesProvider;

  public EnabledFactory(Provider<SelectedCustomer> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static EnabledFactory create(Provider<SelectedCustomer> preferencesProvider) {
    return new EnabledFactory(preferencesProvider);
  }

  /**
   * Example: isBusinessCustomer returning true gives false. The result is a primitive boolean, so
   * no null check applies.
   */
  public static boolean provide(SelectedCustomer preferences) {
    return !NetworkModule.isBusinessCustomer(preferences); // the contact view's privateFirst
  }

  @Override
  public Boolean get() {
    return provide(preferencesProvider.get());
  }
}
