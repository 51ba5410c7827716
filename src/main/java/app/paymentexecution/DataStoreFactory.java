/*
 * Dagger factory for PaymentExecutionNotificationHandler, which needs the Application, a
 * FlowExecutionSource of RootInteractor and a Moshi instance. The three providers are kept as
 * fields, and each get reads them in that order and passes the values straight to the handler's
 * constructor.
 */
package app.paymentexecution;

import android.app.Application;

import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import dagger.internal.Factory;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;

public final class DataStoreFactory implements Factory<PaymentExecutionNotificationHandler> {
  public final Provider<Application> applicationProvider;

  public final Provider<FlowExecutionSource<RootInteractor>> clientProvider;

  public final Provider<Moshi> mapperProvider;

  public DataStoreFactory(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> clientProvider,
      Provider<Moshi> mapperProvider) {
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DataStoreFactory create(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> clientProvider,
      Provider<Moshi> mapperProvider) {
    return new DataStoreFactory(applicationProvider, clientProvider, mapperProvider);
  }

  /**
   * Lets code outside Dagger build a handler from objects it already holds; nothing is checked on
   * the way.
   */
  public static PaymentExecutionNotificationHandler newInstance(Application application,
      FlowExecutionSource<RootInteractor> mainClient, Moshi moshi) {
    return new PaymentExecutionNotificationHandler(application, mainClient, moshi);
  }

  @Override
  public PaymentExecutionNotificationHandler get() {
    // Every call yields a new handler, even if the providers return the same shared objects.
    return newInstance(
        applicationProvider.get(), clientProvider.get(), mapperProvider.get());
  }
}
