/*
 * Builds OverviewCombinedInteractorImpl for Dagger on every get call from two PluginRegistry
 * providers, resolved at that moment.
 */
package intro;

import com.belleto.mobile.business.overview.combined.OverviewCombinedInteractorImpl;

import prilaren.PluginRegistry;

public final class OverviewCombinedInteractorFactory implements dagger.internal.Factory<OverviewCombinedInteractorImpl> {
  public final javax.inject.Provider<PluginRegistry> currentOverview;

  /**
   * Both providers have the PluginRegistry type, so the compiler cannot catch a swap.
   * currentOverview must stay first and overviewRepository second in create, newInstance and get
   * to match the interactor's constructor.
   */
  public final javax.inject.Provider<PluginRegistry> overviewRepository;

  public OverviewCombinedInteractorFactory(javax.inject.Provider<PluginRegistry> currentOverview,
      javax.inject.Provider<PluginRegistry> overviewRepository) {
    this.currentOverview = currentOverview;
    this.overviewRepository = overviewRepository;
  }

  public static OverviewCombinedInteractorFactory create(
      javax.inject.Provider<PluginRegistry> currentOverview,
      javax.inject.Provider<PluginRegistry> overviewRepository) {
    return new OverviewCombinedInteractorFactory(currentOverview, overviewRepository);
  }

  public static OverviewCombinedInteractorImpl newInstance(PluginRegistry currentOverview,
      PluginRegistry overviewRepository) {
    return new OverviewCombinedInteractorImpl(currentOverview, overviewRepository);
  }

  @Override
  public OverviewCombinedInteractorImpl get() {
    return newInstance(currentOverview.get(), overviewRepository.get());
  }
}
