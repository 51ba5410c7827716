/*
 * Derives a list of strings from the set of onboarding tour details by calling
 * ConfigModule.createNames, with the set fetched from its provider on each get. A null list from
 * createNames makes Preconditions.checkNotNull throw.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.List;
import java.util.Set;
import onboarding2.OnboardingTourDetails;

public final class NameListFactory implements Factory<List<String>> {
  public final Provider<Set<OnboardingTourDetails>> setProvider;

  public NameListFactory(Provider<Set<OnboardingTourDetails>> setProvider) {
    this.setProvider = setProvider;
  }

  public static NameListFactory create(Provider<Set<OnboardingTourDetails>> setProvider) {
    return new NameListFactory(setProvider);
  }

  /**
   * Static, so the same conversion can run without constructing the factory.
   */
  public static List<String> provide(Set<OnboardingTourDetails> set) {
    return Preconditions.checkNotNull(ConfigModule.createNames(set));
  }

  @Override
  public List<String> get() {
    return provide(setProvider.get());
  }
}
