/*
 * Supplies PushMessageHandler instances through Dagger's Factory interface. get() pulls a Moshi
 * instance and a FlowExecutionSource<RootInteractor> from the two providers and builds a new
 * handler on every call. create() only wraps the providers.
 */
package app.json;

import dagger.internal.Factory;

import app.flow2.FlowExecutionSource;

import app.root.RootInteractor;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class DataAdapterFactory implements Factory<PushMessageHandler>{
  public final Provider<Moshi> moshiProvider;

  /**
   * Its value becomes the handler's flowManager constructor argument.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> adapterProvider;

  public DataAdapterFactory(Provider<Moshi> moshiProvider,
      Provider<FlowExecutionSource<RootInteractor>> adapterProvider) {
    this.moshiProvider = moshiProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PushMessageHandler get() {
    // Both providers are queried again on each call, so sharing of the Moshi instance depends on
    // its provider.
    return newInstance(moshiProvider.get(), adapterProvider.get());
  }

  public static DataAdapterFactory create(Provider<Moshi> moshiProvider,
      Provider<FlowExecutionSource<RootInteractor>> adapterProvider) {
    return new DataAdapterFactory(moshiProvider, adapterProvider);
  }

  /**
   * Proxies {@link PushMessageHandler#PushMessageHandler}.
   */
  public static PushMessageHandler newInstance(Moshi jsonMapper,
      FlowExecutionSource<RootInteractor> flowManager) {
    return new PushMessageHandler(jsonMapper, flowManager);
  }
}
