/*
 * Builds a TransferActionsInteractorImpl from a FeatureRepository, a SelectedCustomer and a mapper
 * from an IbankProductType to a Single<UrlComponents>. Each get() pulls one value from every
 * provider, in declaration order, and feeds them to newInstance. A new interactor is made per
 * call, while the mapper and the repository are shared or not as their own providers decide.
 */
package app.transfer.actions2;

import dagger.internal.Factory;

import app.domain.UrlComponents;

import app.factories.core3.SelectedCustomer;

import app.feature3.FeatureRepository;

import app.router.ResultMapper;

import io.reactivex.Single;

import com.belleto.mobile.business.transfer.plugins.actions.TransferActionsInteractorImpl;

import javax.inject.Provider;

import ibank.IbankProductType;

public final class TransferActionsInteractorFactory implements Factory<TransferActionsInteractorImpl> {
  public final Provider<FeatureRepository> actionsRepositoryProvider;

  public final Provider<SelectedCustomer> settingsProvider;

  /**
   * The mapper is forwarded untouched; the factory never calls it, so building the interactor
   * starts no Single.
   */
  public final Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> resultsProvider;

  public TransferActionsInteractorFactory(Provider<FeatureRepository> actionsRepositoryProvider,
      Provider<SelectedCustomer> settingsProvider,
      Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> resultsProvider) {
    this.actionsRepositoryProvider = actionsRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.resultsProvider = resultsProvider;
  }

  public static TransferActionsInteractorFactory create(
      Provider<FeatureRepository> actionsRepositoryProvider,
      Provider<SelectedCustomer> settingsProvider,
      Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> resultsProvider) {
    return new TransferActionsInteractorFactory(actionsRepositoryProvider, settingsProvider, resultsProvider);
  }

  /**
   * Used by get() and callable with plain values; its parameter order mirrors the constructor.
   */
  public static TransferActionsInteractorImpl newInstance(
      FeatureRepository actionsRepository, SelectedCustomer settings,
      ResultMapper<IbankProductType, Single<UrlComponents>> results) {
    return new TransferActionsInteractorImpl(actionsRepository, settings, results);
  }

  @Override
  public TransferActionsInteractorImpl get() {
    return newInstance(actionsRepositoryProvider.get(), settingsProvider.get(), resultsProvider.get());
  }
}
