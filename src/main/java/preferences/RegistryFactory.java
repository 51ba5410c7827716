/*
 * Builds a PreferencesPresenter from a Set of PreferenceItemBase and an OverviewPresenter, both
 * read from providers on each get().
 */
package preferences;

import dagger.internal.Factory;
import app.overview.nodes.OverviewPresenter;
import javax.inject.Provider;
import java.util.Set;

public final class RegistryFactory implements Factory<PreferencesPresenter> {
  /**
   * Because this is a Set provider, items arrive with duplicates collapsed by the set's equality
   * and in whatever iteration order that set has.
   */
  public final Provider<Set<PreferenceItemBase>> setProvider;

  public final Provider<OverviewPresenter> registryProvider;

  public RegistryFactory(Provider<Set<PreferenceItemBase>> setProvider,
      Provider<OverviewPresenter> registryProvider) {
    this.setProvider = setProvider;
    this.registryProvider = registryProvider;
  }

  public static RegistryFactory create(Provider<Set<PreferenceItemBase>> setProvider,
      Provider<OverviewPresenter> registryProvider) {
    return new RegistryFactory(setProvider, registryProvider);
  }

  /**
   * The Set comes before the OverviewPresenter, matching the constructor.
   */
  public static PreferencesPresenter newInstance(Set<PreferenceItemBase> set, OverviewPresenter registry) {
    return new PreferencesPresenter(set, registry);
  }

  @Override
  public PreferencesPresenter get() {
    return newInstance(setProvider.get(), registryProvider.get());
  }
}
