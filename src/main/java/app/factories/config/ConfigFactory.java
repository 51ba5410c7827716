/*
 * Builds a MessageCenterUpdatePushHandler from the Android Application and a FlowExecutionSource
 * typed to RootInteractor. get() resolves both stored providers, and newInstance passes them to
 * the handler constructor with the application first.
 */
package app.factories.config;

import dagger.internal.Factory;
import android.app.Application;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<MessageCenterUpdatePushHandler> {
  public final Provider<Application> applicationProvider;

  public final Provider<FlowExecutionSource<RootInteractor>> listenerProvider;

  public ConfigFactory(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
    this.applicationProvider = applicationProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Each call returns a new handler. The Application and flow source are taken from the providers
   * every time.
   */
  @Override
  public MessageCenterUpdatePushHandler get() {
    return newInstance(applicationProvider.get(), listenerProvider.get());
  }

  public static ConfigFactory create(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider) {
    return new ConfigFactory(applicationProvider, listenerProvider);
  }

  public static MessageCenterUpdatePushHandler newInstance(Application application,
      FlowExecutionSource<RootInteractor> listener) {
    return new MessageCenterUpdatePushHandler(application, listener);
  }
}
