/*
 * Creates a GenericBusinessPushHandler with the Android Application, a Moshi instance and a
 * FlowExecutionSource of RootInteractor. The three providers are stored on construction. get()
 * resolves them in field order, and newInstance forwards the values to the handler constructor.
 */
package app.factories.config;

import dagger.internal.Factory;
import android.app.Application;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;

public final class StoreFactory implements Factory<GenericBusinessPushHandler> {
  public final Provider<Application> applicationProvider;

  /**
   * Supplies the Moshi JSON instance, which is handed to the handler as its second argument.
   */
  public final Provider<Moshi> moshiProvider;

  public final Provider<FlowExecutionSource<RootInteractor>> listenerProvider;

  public StoreFactory(Provider<Application> applicationProvider, Provider<Moshi> moshiProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Builds a fresh handler on every call. This factory reuses no instance.
   */
  @Override
  public GenericBusinessPushHandler get() {
    return newInstance(applicationProvider.get(), moshiProvider.get(), listenerProvider.get());
  }

  public static StoreFactory create(Provider<Application> applicationProvider,
      Provider<Moshi> moshiProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
    return new StoreFactory(applicationProvider, moshiProvider, listenerProvider);
  }

  public static GenericBusinessPushHandler newInstance(Application application, Moshi moshi,
      FlowExecutionSource<RootInteractor> listener) {
    return new GenericBusinessPushHandler(application, moshi, listener);
  }
}
