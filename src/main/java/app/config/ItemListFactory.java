/*
 * Turns the set of onboarding tour details into a list: each get fetches the set from its
 * provider, and provide passes it to ConfigModule.createItems.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.List;
import java.util.Set;
import onboarding2.OnboardingTourDetails;

public final class ItemListFactory implements Factory<List<OnboardingTourDetails>> {
  public final Provider<Set<OnboardingTourDetails>> setProvider;

  public ItemListFactory(Provider<Set<OnboardingTourDetails>> setProvider) {
    this.setProvider = setProvider;
  }

  public static ItemListFactory create(Provider<Set<OnboardingTourDetails>> setProvider) {
    return new ItemListFactory(setProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException if createItems returns null, so callers
   * of provide or get never receive a null list.
   */
  public static List<OnboardingTourDetails> provide(Set<OnboardingTourDetails> set) {
    return Preconditions.checkNotNull(ConfigModule.createItems(set));
  }

  @Override
  public List<OnboardingTourDetails> get() {
    return provide(setProvider.get());
  }
}
