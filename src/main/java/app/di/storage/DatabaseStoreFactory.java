/*
 * Assembles RestorePushServiceNotifier objects from the Android Application and a
 * FlowExecutionSource typed to RootInteractor. The constructor and create() store both providers
 * untouched. get() resolves the Application first, then the flow source, and passes them through
 * newInstance() to a new notifier on each call.
 */
package app.di.storage;

import android.app.Application;

import dagger.internal.Factory;

import app.root.RootInteractor;

import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

public final class DatabaseStoreFactory implements Factory<RestorePushServiceNotifier> {
  public final Provider<Application> applicationProvider;

  /**
   * The type argument ties the source to RootInteractor, so a FlowExecutionSource with any other
   * type argument cannot be supplied through this field.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> secondProvider;

  public DatabaseStoreFactory(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> secondProvider) {
    this.applicationProvider = applicationProvider;
    this.secondProvider = secondProvider;
  }

  public static DatabaseStoreFactory create(Provider<Application> applicationProvider,
      Provider<FlowExecutionSource<RootInteractor>> secondProvider) {
    return new DatabaseStoreFactory(applicationProvider, secondProvider);
  }

  public static RestorePushServiceNotifier newInstance(Application application,
      FlowExecutionSource<RootInteractor> flowExecutionSource) {
    return new RestorePushServiceNotifier(application, flowExecutionSource);
  }

  @Override
  public RestorePushServiceNotifier get() {
    return newInstance(applicationProvider.get(), secondProvider.get());
  }
}
