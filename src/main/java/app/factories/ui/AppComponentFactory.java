/*
 * Builds PaymentRequestPresenter objects from nine providers: an activity executor, the Android
 * Application, account selection and QR code builders, an account callback, a closable view, a
 * router interactor, view details and a view manager. get() resolves each provider once, left to
 * right in field order, and newInstance passes the nine values unchanged to the presenter
 * constructor. create mirrors the constructor, so the factory can be set up either way.
 */
package app.factories.ui;

import account.selection.AccountCallback;
import android.app.Application;
import screens.ClosableView;
import dagger.internal.Factory;
import app.device2.ActivityExecutor;
import javax.inject.Provider;
import account.selection.AccountSelectionBuilder;
import qrcode.QrCodeBuilder;
import app.router.RouterInteractor;
import app.common.ViewDetails;
import app.common.ViewManager;

public final class AppComponentFactory implements Factory<PaymentRequestPresenter> {
  public final Provider<ActivityExecutor> executorProvider;

  /**
   * Supplies the android.app.Application object as the second constructor argument.
   */
  public final Provider<Application> applicationProvider;

  /**
   * Typed AccountSelectionBuilder; its value becomes the navigator parameter of newInstance.
   */
  public final Provider<AccountSelectionBuilder> navigatorProvider;

  public final Provider<QrCodeBuilder> qrCodeBuilderProvider;

  public final Provider<AccountCallback> accountCallbackProvider;

  public final Provider<ClosableView> closableViewProvider;

  /**
   * Wildcard-typed, so a router interactor with any type argument is accepted and passed through
   * unchanged.
   */
  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so an error from any of them
   * appears at the first get() call rather than here.
   */
  public AppComponentFactory(
      Provider<ActivityExecutor> executorProvider,
      Provider<Application> applicationProvider,
      Provider<AccountSelectionBuilder> navigatorProvider,
      Provider<QrCodeBuilder> qrCodeBuilderProvider,
      Provider<AccountCallback> accountCallbackProvider,
      Provider<ClosableView> closableViewProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.executorProvider = executorProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.qrCodeBuilderProvider = qrCodeBuilderProvider;
    this.accountCallbackProvider = accountCallbackProvider;
    this.closableViewProvider = closableViewProvider;
    this.interactorProvider = interactorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public PaymentRequestPresenter get() {
    // Each call queries all nine providers afresh; if one throws, the providers after it are not
    // queried and no presenter is built.
    return newInstance(
        executorProvider.get(),
        applicationProvider.get(),
        navigatorProvider.get(),
        qrCodeBuilderProvider.get(),
        accountCallbackProvider.get(),
        closableViewProvider.get(),
        interactorProvider.get(),
        viewDetailsProvider.get(),
        viewManagerProvider.get());
  }

  public static AppComponentFactory create(
      Provider<ActivityExecutor> executorProvider,
      Provider<Application> applicationProvider,
      Provider<AccountSelectionBuilder> navigatorProvider,
      Provider<QrCodeBuilder> qrCodeBuilderProvider,
      Provider<AccountCallback> accountCallbackProvider,
      Provider<ClosableView> closableViewProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new AppComponentFactory(
        executorProvider,
        applicationProvider,
        navigatorProvider,
        qrCodeBuilderProvider,
        accountCallbackProvider,
        closableViewProvider,
        interactorProvider,
        viewDetailsProvider,
        viewManagerProvider);
  }

  /**
   * Static, so callers already holding the nine dependencies can build a presenter directly; the
   * argument order matches the constructor call below.
   */
  public static PaymentRequestPresenter newInstance(
      ActivityExecutor executor,
      Application application,
      AccountSelectionBuilder navigator,
      QrCodeBuilder qrCodeBuilder,
      AccountCallback accountCallback,
      ClosableView closableView,
      RouterInteractor<?> interactor,
      ViewDetails viewDetails,
      ViewManager viewManager) {
    return new PaymentRequestPresenter(
        executor,
        application,
        navigator,
        qrCodeBuilder,
        accountCallback,
        closableView,
        interactor,
        viewDetails,
        viewManager);
  }
}
