package intro;

import com.belleto.mobile.business.overview.combined.OverviewCombinedInteractorImpl;

import prilaren.PluginRegistry;

/**
 * Builds OverviewCombinedInteractorImpl, creating a new instance on every get() call.
 */
public final class OverviewCombinedInteractorFactory implements a40.Factory<OverviewCombinedInteractorImpl> {
  public final f50.Provider<PluginRegistry> currentOverview;

  public final f50.Provider<PluginRegistry> overviewRepository;

  public OverviewCombinedInteractorFactory(f50.Provider<PluginRegistry> currentOverview,
      f50.Provider<PluginRegistry> overviewRepository) {
    this.currentOverview = currentOverview;
    this.overviewRepository = overviewRepository;
  }

  public static OverviewCombinedInteractorFactory create(
      f50.Provider<PluginRegistry> currentOverview,
      f50.Provider<PluginRegistry> overviewRepository) {
    return new OverviewCombinedInteractorFactory(currentOverview, overviewRepository);
  }

  /**
   * Both arguments are PluginRegistry, so the compiler cannot catch a swap. The order must match
   * the constructor.
   */
  public static OverviewCombinedInteractorImpl newInstance(PluginRegistry currentOverview,
      PluginRegistry overviewRepository) {
    return new OverviewCombinedInteractorImpl(currentOverview, overviewRepository);
  }

  @Override
  public OverviewCombinedInteractorImpl get() {
    return newInstance(currentOverview.get(), overviewRepository.get());
  }
}
