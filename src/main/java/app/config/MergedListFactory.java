/*
 * Produces a list of onboarding tour details by combining a list of onboarding plugins with a list
 * of names via ConfigModule.mergeLists. Every get queries both providers, plugins first, and a
 * null merge result raises an exception instead of being returned.
 */
package app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.List;
import onboarding.plugins.OnboardingPlugin;
import onboarding2.OnboardingTourDetails;

public final class MergedListFactory implements Factory<List<OnboardingTourDetails>> {
  public final Provider<List<OnboardingPlugin>> itemsProvider;

  public final Provider<List<String>> namesProvider;

  public MergedListFactory(Provider<List<OnboardingPlugin>> itemsProvider,Provider<List<String>> namesProvider) {
    this.itemsProvider = itemsProvider;
    this.namesProvider = namesProvider;
  }

  public static MergedListFactory create(Provider<List<OnboardingPlugin>> itemsProvider, Provider<List<String>> namesProvider) {
    return new MergedListFactory(itemsProvider, namesProvider);
  }

  /**
   * Despite its name, the parameter set is the List of strings from namesProvider, and it is
   * passed second, after the plugin list, to mergeLists.
   */
  public static List<OnboardingTourDetails> provide(List<OnboardingPlugin> itemList, List<String> set) {
    return Preconditions.checkNotNull(ConfigModule.mergeLists(itemList, set));
  }

  @Override
  public List<OnboardingTourDetails> get() {
    return provide(itemsProvider.get(), namesProvider.get());
  }
}
