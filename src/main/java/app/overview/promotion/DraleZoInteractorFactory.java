/*
 * Assembles a DraleZoInteractorImpl from a feature repository, a feature promotion stream, a
 * PluginRegistry, a SelectedCustomer and a mapper from a String to an Observable<Boolean>. The
 * providers are captured once through create() or the constructor. get() passes their current
 * values to newInstance, the one place that calls the interactor's constructor.
 */
package app.overview.promotion;

import dagger.internal.Factory;

import app.factories.core3.SelectedCustomer;

import app.feature3.FeatureRepository;

import zendano.FeaturePromotionStream;

import prilaren.PluginRegistry;

import app.router.ResultMapper;

import io.reactivex.Observable;

import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl;

import javax.inject.Provider;

/**
 * Creates a new DraleZoInteractorImpl on every get() from five providers. They are
 * resolved left to right in constructor order.
 */
public final class DraleZoInteractorFactory implements Factory<DraleZoInteractorImpl> {
  public final Provider<FeatureRepository> promotionRepositoryProvider;

  public final Provider<FeaturePromotionStream> featureProvider;

  /**
   * Supplies the PluginRegistry passed third.
   */
  public final Provider<PluginRegistry> schedulerProvider;

  /**
   * Supplies the SelectedCustomer passed fourth.
   */
  public final Provider<SelectedCustomer> settingsProvider;

  /**
   * Each value maps a String to an Observable<Boolean>; the factory only forwards it and never
   * calls it, so no Observable is created or subscribed while the interactor is built.
   */
  public final Provider<ResultMapper<String, Observable<Boolean>>> dismissStateProvider;

  public DraleZoInteractorFactory(
      Provider<FeatureRepository> promotionRepositoryProvider,
      Provider<FeaturePromotionStream> featureProvider,
      Provider<PluginRegistry> schedulerProvider, Provider<SelectedCustomer> settingsProvider,
      Provider<ResultMapper<String, Observable<Boolean>>> dismissStateProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
    this.featureProvider = featureProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.dismissStateProvider = dismissStateProvider;
  }

  public static DraleZoInteractorFactory create(
      Provider<FeatureRepository> promotionRepositoryProvider,
      Provider<FeaturePromotionStream> featureProvider,
      Provider<PluginRegistry> schedulerProvider, Provider<SelectedCustomer> settingsProvider,
      Provider<ResultMapper<String, Observable<Boolean>>> dismissStateProvider) {
    return new DraleZoInteractorFactory(promotionRepositoryProvider, featureProvider, schedulerProvider, settingsProvider, dismissStateProvider);
  }

  /**
   * Every argument type differs, so passing them in the wrong order fails to compile rather than
   * mixing up collaborators. Callers with ready values can use this to skip the providers.
   */
  public static DraleZoInteractorImpl newInstance(
      FeatureRepository promotionRepository, FeaturePromotionStream feature,
      PluginRegistry scheduler, SelectedCustomer settings,
      ResultMapper<String, Observable<Boolean>> dismissState) {
    return new DraleZoInteractorImpl(promotionRepository, feature, scheduler, settings, dismissState);
  }

  @Override
  public DraleZoInteractorImpl get() {
    return newInstance(promotionRepositoryProvider.get(), featureProvider.get(), schedulerProvider.get(), settingsProvider.get(), dismissStateProvider.get());
  }
}
