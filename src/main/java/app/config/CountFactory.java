/*
 * Supplies an Integer count for a list of onboarding tour details: each get pulls the list from
 * the injected provider and passes it to ConfigModule.countItems.
 */
package app.config;

import dagger.internal.Factory;
import javax.inject.Provider;
import java.util.List;
import onboarding2.OnboardingTourDetails;

public final class CountFactory implements Factory<Integer> {
  public final Provider<List<OnboardingTourDetails>> listProvider;

  public CountFactory(Provider<List<OnboardingTourDetails>> listProvider) {
    this.listProvider = listProvider;
  }

  public static CountFactory create(Provider<List<OnboardingTourDetails>> listProvider) {
    return new CountFactory(listProvider);
  }

  /**
   * No null check is needed here, because the result is a primitive int that get then autoboxes.
   */
  public static int provide(List<OnboardingTourDetails> items) {
    return ConfigModule.countItems(items);
  }

  @Override
  public Integer get() {
    return provide(listProvider.get());
  }
}
