/*
 * Builds an ImageSaver from the Application supplied by its provider. get() resolves the provider
 * on each call and hands the result to the static newInstance, which can also be called directly
 * with an Application already in hand.
 */
package app.factories.application;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationStoreFactory implements Factory<ImageSaver> {
  public final Provider<Application> applicationProvider;

  public ApplicationStoreFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageSaver get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationStoreFactory create(Provider<Application> applicationProvider) {
    return new ApplicationStoreFactory(applicationProvider);
  }

  public static ImageSaver newInstance(Application application) {
    return new ImageSaver(application);
  }
}
