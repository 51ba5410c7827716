/*
 * Builds PaymentExecutionPresenter objects for Dagger from six providers: the Android Application,
 * a PaymentExecutionNodeBuilder, a PaymentResultListener, a RouterInteractor of any type argument,
 * a ViewDetails and a ViewManager. The constructor stores the providers. get() reads each provider
 * once, in that order, then passes all six values through newInstance to the presenter's
 * constructor, so each get() returns a new presenter.
 */
package app.factories.network;

import android.app.Application;

import app.router.RouterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.paymentexecution.PaymentExecutionNodeBuilder;

import app.di.payments.PaymentResultListener;

import app.common.ViewDetails;

import app.common.ViewManager;

/**
 * A factory for creating PaymentExecutionPresenter objects.
 */
public final class NetworkClientFactory implements Factory<PaymentExecutionPresenter> {
  /**
   * Supplies the Android Application, which get() passes as the first constructor argument.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<PaymentExecutionNodeBuilder> configProvider;

  public final Provider<PaymentResultListener> interceptorProvider;

  public final Provider<RouterInteractor<?>> adapterProvider;

  /**
   * errorProvider supplies the ViewDetails, which is passed fifth as the argument named manager.
   */
  public final Provider<ViewDetails> errorProvider;

  public final Provider<ViewManager> settingsProvider;

  public NetworkClientFactory(Provider<Application> applicationProvider, Provider<PaymentExecutionNodeBuilder> configProvider, Provider<PaymentResultListener> interceptorProvider, Provider<RouterInteractor<?>> adapterProvider, Provider<ViewDetails> errorProvider, Provider<ViewManager> settingsProvider) {

    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.interceptorProvider = interceptorProvider;
    this.adapterProvider = adapterProvider;
    this.errorProvider = errorProvider;
    this.settingsProvider = settingsProvider;
  }

  public static NetworkClientFactory create(Provider<Application> applicationProvider, Provider<PaymentExecutionNodeBuilder> configProvider, Provider<PaymentResultListener> interceptorProvider, Provider<RouterInteractor<?>> adapterProvider, Provider<ViewDetails> errorProvider, Provider<ViewManager> settingsProvider) {
    return new NetworkClientFactory(applicationProvider, configProvider, interceptorProvider, adapterProvider, errorProvider, settingsProvider);
  }

  /**
   * Maps its six arguments onto the constructor by position. The names here differ from the
   * fields, but the order is the same.
   */
  public static PaymentExecutionPresenter newInstance(Application application, PaymentExecutionNodeBuilder config, PaymentResultListener interceptor, RouterInteractor<?> adapter, ViewDetails manager, ViewManager settingsFactory) {
    return new PaymentExecutionPresenter(application, config, interceptor, adapter, manager, settingsFactory);
  }

  @Override
  public PaymentExecutionPresenter get() {
    return newInstance(applicationProvider.get(), configProvider.get(), interceptorProvider.get(), adapterProvider.get(), errorProvider.get(), settingsProvider.get());
  }
}
