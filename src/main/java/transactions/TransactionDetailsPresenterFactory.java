/*
 * Supplies TransactionDetailsPresenter instances by pulling eight dependencies from eight
 * providers and passing them, in field order, to the presenter's constructor. The dependencies are
 * a FeatureRepository, a TransactionDetailsBuilder, a TransactionDetailsNodeBuilder, a
 * ViewStateSubject, an OverviewListener, a BaseView, a RouterInteractor and a ViewManager. The
 * providers are held in final fields set once, and each get() asks all eight again before
 * constructing a new presenter.
 */
package transactions;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.overview.transactions.TransactionDetailsPresenter;

import app.transactiondetails.TransactionDetailsBuilder;

import app.transaction.viewstate.TransactionDetailsNodeBuilder;

import app.feature3.FeatureRepository;

import app.router.RouterInteractor;

import app.factory.transactiondetails.OverviewListener;

import views.BaseView;

import viewstate.ViewStateSubject;

public final class TransactionDetailsPresenterFactory implements Factory<TransactionDetailsPresenter> {
  public final javax.inject.Provider<FeatureRepository> source;

  public final javax.inject.Provider<TransactionDetailsBuilder> secondSource;

  public final javax.inject.Provider<TransactionDetailsNodeBuilder> thirdSource;

  public final javax.inject.Provider<ViewStateSubject> fourthSource;

  public final javax.inject.Provider<OverviewListener> fifthSource;

  public final javax.inject.Provider<BaseView> sixthSource;

  public final javax.inject.Provider<RouterInteractor<?>> seventhSource;

  public final javax.inject.Provider<ViewManager> eighthSource;

  /**
   * Stores the providers without calling them, so none of the eight dependencies has to exist
   * until the first get(); nulls are not checked here.
   */
  public TransactionDetailsPresenterFactory(final javax.inject.Provider<FeatureRepository> source,
      final javax.inject.Provider<TransactionDetailsBuilder> secondSource,
      final javax.inject.Provider<TransactionDetailsNodeBuilder> thirdSource,
      final javax.inject.Provider<ViewStateSubject> fourthSource, final javax.inject.Provider<OverviewListener> fifthSource,
      final javax.inject.Provider<BaseView> sixthSource, final javax.inject.Provider<RouterInteractor<?>> seventhSource,
      final javax.inject.Provider<ViewManager> eighthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
    this.fifthSource = fifthSource;
    this.sixthSource = sixthSource;
    this.seventhSource = seventhSource;
    this.eighthSource = eighthSource;
  }

  /**
   * Equivalent to calling the constructor, taking the same eight providers in the same sequence.
   */
  public static TransactionDetailsPresenterFactory create(final javax.inject.Provider<FeatureRepository> source,
      final javax.inject.Provider<TransactionDetailsBuilder> secondSource,
      final javax.inject.Provider<TransactionDetailsNodeBuilder> thirdSource,
      final javax.inject.Provider<ViewStateSubject> fourthSource, final javax.inject.Provider<OverviewListener> fifthSource,
      final javax.inject.Provider<BaseView> sixthSource, final javax.inject.Provider<RouterInteractor<?>> seventhSource,
      final javax.inject.Provider<ViewManager> eighthSource) {
    return new TransactionDetailsPresenterFactory(source, secondSource, thirdSource, fourthSource, fifthSource, sixthSource, seventhSource, eighthSource);
  }

  /**
   * Each of the eight parameter types is distinct, so swapping two arguments here or in get()
   * fails to compile instead of putting a dependency in the wrong slot.
   */
  public static TransactionDetailsPresenter newInstance(final FeatureRepository featureRepository,
      final TransactionDetailsBuilder detailsBuilder, final TransactionDetailsNodeBuilder detailsNodeBuilder,
      final ViewStateSubject viewStateSubject, final OverviewListener overviewListener, final BaseView baseView,
      final RouterInteractor<?> routerInteractor, final ViewManager viewManager) {
    return new TransactionDetailsPresenter(featureRepository, detailsBuilder, detailsNodeBuilder, viewStateSubject, overviewListener, baseView, routerInteractor, viewManager);
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Providers are asked strictly left to right, from source through eighthSource; if, say, the
    // fifth provider throws, the first four have already been called and the last three never are.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get(), fifthSource.get(), sixthSource.get(), seventhSource.get(), eighthSource.get());
  }
}
