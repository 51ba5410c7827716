/*
 * Builds an MPosOnboardingPresenter for Dagger from seven providers. The constructor and the
 * static create() only store the providers. get() then pulls one value from each provider in
 * declaration order and hands them to newInstance, which calls the presenter constructor with them
 * in the same positions. Nothing is cached here, so each get() returns a new presenter.
 */
package agreements;

import android.app.Application;

import app.bottomsheet.BottomSheetBuilder;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.base.lifecycle.LifecycleListener;

import di.payments.MposOnboardingBuilder;

import restore.RestoreCallback;

import app.router.RouterInteractor;

public final class ApplicationComponentFactory implements Factory<MPosOnboardingPresenter> {
  public final Provider<Application> applicationProvider;

  /**
   * The field names don't match what they supply: settingsProvider yields the
   * MposOnboardingBuilder, storageProvider the BottomSheetBuilder, cryptoProvider the
   * LifecycleListener, notificationProvider the RestoreCallback, encoderProvider the
   * RouterInteractor and dispatcherProvider the ViewManager.
   */
  public final Provider<MposOnboardingBuilder> settingsProvider;

  public final Provider<BottomSheetBuilder> storageProvider;

  public final Provider<LifecycleListener> cryptoProvider;

  public final Provider<RestoreCallback> notificationProvider;

  public final Provider<RouterInteractor<?>> encoderProvider;

  public final Provider<ViewManager> dispatcherProvider;

  public ApplicationComponentFactory(Provider<Application> applicationProvider,
      Provider<MposOnboardingBuilder> settingsProvider,
      Provider<BottomSheetBuilder> storageProvider,
      Provider<LifecycleListener> cryptoProvider,
      Provider<RestoreCallback> notificationProvider,
      Provider<RouterInteractor<?>> encoderProvider,
      Provider<ViewManager> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.cryptoProvider = cryptoProvider;
    this.notificationProvider = notificationProvider;
    this.encoderProvider = encoderProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ApplicationComponentFactory create(
      Provider<Application> applicationProvider,
      Provider<MposOnboardingBuilder> settingsProvider,
      Provider<BottomSheetBuilder> storageProvider,
      Provider<LifecycleListener> cryptoProvider,
      Provider<RestoreCallback> notificationProvider,
      Provider<RouterInteractor<?>> encoderProvider,
      Provider<ViewManager> dispatcherProvider) {
    return new ApplicationComponentFactory(applicationProvider, settingsProvider, storageProvider,
        cryptoProvider, notificationProvider, encoderProvider, dispatcherProvider);
  }

  /**
   * Builds the presenter from values that are already resolved, with no providers involved. get()
   * funnels through here, so both paths construct the presenter the same way.
   */
  public static MPosOnboardingPresenter newInstance(Application application,
      MposOnboardingBuilder mposOnboardingBuilder, BottomSheetBuilder bottomSheetBuilder,
      LifecycleListener lifecycleListener, RestoreCallback restoreCallback,
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new MPosOnboardingPresenter(application, mposOnboardingBuilder, bottomSheetBuilder,
        lifecycleListener, restoreCallback, routerInteractor, viewManager);
  }

  @Override
  public MPosOnboardingPresenter get() {
    // Java evaluates these arguments left to right, so the providers run in field order. If one of
    // them throws, the providers after it are never called.
    return newInstance(applicationProvider.get(), settingsProvider.get(),
        storageProvider.get(), cryptoProvider.get(), notificationProvider.get(),
        encoderProvider.get(), dispatcherProvider.get());
  }
}
