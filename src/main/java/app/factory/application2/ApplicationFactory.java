package app.factory.application2;

import a40.d_2;

import android.app.Application;

import f50.a_2;

/**
 * Builds a new MPosInstallationChecker on each get call, passing the Application as its context.
 */
public final class ApplicationFactory implements d_2<MPosInstallationChecker> {
  public final a_2<Application> applicationProvider;

  public ApplicationFactory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(a_2<Application> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  public static MPosInstallationChecker newInstance(Application context) {
    return new MPosInstallationChecker(context);
  }

  @Override
  public MPosInstallationChecker get() {
    return newInstance(applicationProvider.get());
  }
}
