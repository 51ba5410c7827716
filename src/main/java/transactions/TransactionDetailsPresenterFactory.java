package transactions;

import a40.d_2;

import app.common.ViewManager;

import app.overview.transactions.TransactionDetailsPresenter;

import app.transactiondetails.TransactionDetailsBuilder;

import app.transaction.viewstate.TransactionDetailsNodeBuilder;

import app.feature3.FeatureRepository;

import app.router.RouterInteractor;

import app.factory.transactiondetails.OverviewListener;

import views.BaseView;

import viewstate.ViewStateSubject;

/**
 * Builds a new TransactionDetailsPresenter on every get() from eight sources. Field names only
 * encode position, so the declared type is the only hint to each role.
 */
public final class TransactionDetailsPresenterFactory implements d_2<TransactionDetailsPresenter> {
  public final f50.a_2<FeatureRepository> source;

  public final f50.a_2<TransactionDetailsBuilder> secondSource;

  public final f50.a_2<TransactionDetailsNodeBuilder> thirdSource;

  public final f50.a_2<ViewStateSubject> fourthSource;

  public final f50.a_2<OverviewListener> fifthSource;

  public final f50.a_2<BaseView> sixthSource;

  public final f50.a_2<RouterInteractor<?>> seventhSource;

  public final f50.a_2<ViewManager> eighthSource;

  /**
   * The n-th parameter is stored in the n-th source field. Adding a dependency means changing this
   * constructor, create, newInstance and get together.
   */
  public TransactionDetailsPresenterFactory(final f50.a_2<FeatureRepository> source,
      final f50.a_2<TransactionDetailsBuilder> secondSource,
      final f50.a_2<TransactionDetailsNodeBuilder> thirdSource,
      final f50.a_2<ViewStateSubject> fourthSource, final f50.a_2<OverviewListener> fifthSource,
      final f50.a_2<BaseView> sixthSource, final f50.a_2<RouterInteractor<?>> seventhSource,
      final f50.a_2<ViewManager> eighthSource) {
    this.source = source;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
    this.fourthSource = fourthSource;
    this.fifthSource = fifthSource;
    this.sixthSource = sixthSource;
    this.seventhSource = seventhSource;
    this.eighthSource = eighthSource;
  }

  public static TransactionDetailsPresenterFactory create(final f50.a_2<FeatureRepository> source,
      final f50.a_2<TransactionDetailsBuilder> secondSource,
      final f50.a_2<TransactionDetailsNodeBuilder> thirdSource,
      final f50.a_2<ViewStateSubject> fourthSource, final f50.a_2<OverviewListener> fifthSource,
      final f50.a_2<BaseView> sixthSource, final f50.a_2<RouterInteractor<?>> seventhSource,
      final f50.a_2<ViewManager> eighthSource) {
    return new TransactionDetailsPresenterFactory(source, secondSource, thirdSource, fourthSource, fifthSource, sixthSource, seventhSource, eighthSource);
  }

  /**
   * All eight parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than miswiring.
   */
  public static TransactionDetailsPresenter newInstance(final FeatureRepository featureRepository,
      final TransactionDetailsBuilder detailsBuilder, final TransactionDetailsNodeBuilder detailsNodeBuilder,
      final ViewStateSubject viewStateSubject, final OverviewListener overviewListener, final BaseView baseView,
      final RouterInteractor<?> routerInteractor, final ViewManager viewManager) {
    return new TransactionDetailsPresenter(featureRepository, detailsBuilder, detailsNodeBuilder, viewStateSubject, overviewListener, baseView, routerInteractor, viewManager);
  }

  @Override
  public TransactionDetailsPresenter get() {
    // Sources are read left to right, the feature repository first and the view manager last. If
    // one get() throws, later sources are not read and no presenter is built.
    return newInstance(source.get(), secondSource.get(), thirdSource.get(), fourthSource.get(), fifthSource.get(), sixthSource.get(), seventhSource.get(), eighthSource.get());
  }
}
