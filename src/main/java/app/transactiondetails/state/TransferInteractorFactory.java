/*
 * Builds a CategoriesRouter from three category node builders and four further dependencies: a
 * DetailsView, a Dismissible, a RouterInteractor and a ViewManager. The constructor and create
 * only keep the seven Providers; get() resolves them all and passes the results to newInstance,
 * which calls the CategoriesRouter constructor, so every get() produces a new router.
 */
package app.transactiondetails.state;

import dagger.internal.Factory;

import app.factories.pfm2.DetailsView;
import app.factory.pfm.Dismissible;
import app.pfm.selectcategory.PfmSelectCategoryNodeBuilder;
import app.pfm.split.PfmSplitCategoryNodeBuilder;
import app.router.RouterInteractor;
import app.common.ViewManager;
import app.wiring.settings.PfmUpdateCategoryBuilder;

import javax.inject.Provider;

public final class TransferInteractorFactory implements Factory<CategoriesRouter> {
  /**
   * The field names do not follow the types: clientProvider, keyProvider and cacheProvider give
   * the select, update and split category builders, in that order.
   */
  public final Provider<PfmSelectCategoryNodeBuilder> clientProvider;

  public final Provider<PfmUpdateCategoryBuilder> keyProvider;

  public final Provider<PfmSplitCategoryNodeBuilder> cacheProvider;

  /**
   * repositoryProvider gives the DetailsView and mapperProvider the Dismissible; they reach
   * newInstance in fourth and fifth position.
   */
  public final Provider<DetailsView> repositoryProvider;

  public final Provider<Dismissible> mapperProvider;

  public final Provider<RouterInteractor<?>> eventBusProvider;

  public final Provider<ViewManager> schedulerProvider;

  public TransferInteractorFactory(Provider<PfmSelectCategoryNodeBuilder> clientProvider,
      Provider<PfmUpdateCategoryBuilder> keyProvider,
      Provider<PfmSplitCategoryNodeBuilder> cacheProvider,
      Provider<DetailsView> repositoryProvider, Provider<Dismissible> mapperProvider,
      Provider<RouterInteractor<?>> eventBusProvider,
      Provider<ViewManager> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.keyProvider = keyProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.eventBusProvider = eventBusProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static TransferInteractorFactory create(Provider<PfmSelectCategoryNodeBuilder> clientProvider,
      Provider<PfmUpdateCategoryBuilder> keyProvider,
      Provider<PfmSplitCategoryNodeBuilder> cacheProvider,
      Provider<DetailsView> repositoryProvider, Provider<Dismissible> mapperProvider,
      Provider<RouterInteractor<?>> eventBusProvider,
      Provider<ViewManager> schedulerProvider) {
    return new TransferInteractorFactory(clientProvider, keyProvider, cacheProvider, repositoryProvider, mapperProvider, eventBusProvider, schedulerProvider);
  }

  public static CategoriesRouter newInstance(PfmSelectCategoryNodeBuilder client,
      PfmUpdateCategoryBuilder key, PfmSplitCategoryNodeBuilder cache, DetailsView repository,
      Dismissible mapper, RouterInteractor<?> eventBus, ViewManager scheduler) {
    // Argument order must stay aligned with the seven parameters of the CategoriesRouter
    // constructor.
    return new CategoriesRouter(client, key, cache, repository, mapper, eventBus, scheduler);
  }

  @Override
  public CategoriesRouter get() {
    // The Providers are called left to right; an exception from any one stops the rest and no
    // router is returned.
    return newInstance(clientProvider.get(), keyProvider.get(), cacheProvider.get(), repositoryProvider.get(), mapperProvider.get(), eventBusProvider.get(), schedulerProvider.get());
  }
}
