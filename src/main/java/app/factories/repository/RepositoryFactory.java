/*
 * Builds MposShortcut objects from the Android Application, a FlowExecutionSource of
 * RootInteractor, a DeviceRepository and an MPosAppRepository. Each provider is stored in a final
 * field. get() resolves all four, and newInstance calls the MposShortcut constructor with them in
 * that order.
 */
package app.factories.repository;

import dagger.internal.Factory;
import android.app.Application;
import app.device3.DeviceRepository;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import javax.inject.Provider;
import briraro.MPosAppRepository;

public final class RepositoryFactory implements Factory<MposShortcut> {
  public final Provider<Application> applicationProvider;

  public final Provider<FlowExecutionSource<RootInteractor>> listenerProvider;

  /**
   * Supplies the DeviceRepository, which is passed third and named client in newInstance.
   */
  public final Provider<DeviceRepository> clientProvider;

  /**
   * Supplies the MPosAppRepository, which is passed last and named storage in newInstance.
   */
  public final Provider<MPosAppRepository> storageProvider;

  public RepositoryFactory(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider,
      Provider<DeviceRepository> clientProvider,
      Provider<MPosAppRepository> storageProvider) {
    this.applicationProvider = applicationProvider;
    this.listenerProvider = listenerProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Constructs a new MposShortcut on each call from freshly resolved providers.
   */
  @Override
  public MposShortcut get() {
    return newInstance(applicationProvider.get(), listenerProvider.get(), clientProvider.get(), storageProvider.get());
  }

  public static RepositoryFactory create(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> listenerProvider,
      Provider<DeviceRepository> clientProvider,
      Provider<MPosAppRepository> storageProvider) {
    return new RepositoryFactory(applicationProvider, listenerProvider, clientProvider, storageProvider);
  }

  public static MposShortcut newInstance(Application application,
      FlowExecutionSource<RootInteractor> listener, DeviceRepository client,
      MPosAppRepository storage) {
    return new MposShortcut(application, listener, client, storage);
  }
}
